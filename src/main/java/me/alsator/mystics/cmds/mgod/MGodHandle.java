/*
 * Routes the /mgod command to the help, item, mob or craft handler by the first argument held in
 * mystics.cmdhndlr. Substrings are tested in that order, so no argument, or one containing "help",
 * shows help first. A first argument that matches none of the four sends nothing.
 */
package me.alsator.mystics.cmds.mgod;

import me.alsator.mystics.Mystics;

public class MGodHandle {

	public Mystics mystics;
	public MGodHandle(Mystics instance) {
		mystics = instance;
	}

	public void handle(){
		
		String[] args = mystics.cmdhndlr.args();
		
		if(args.length == 0){
			mystics.mgodhelp.help();
		}else if(args[0].contains("help")){
			mystics.mgodhelp.help();
		}else if(args[0].contains("items")){
			mystics.itemshelp.info();
		}else if(args[0].contains("mobs")){
			mystics.mobshelp.info();
		}else if(args[0].contains("craft")){
			mystics.craftguide.info();
		}
		
	}	
	
}
