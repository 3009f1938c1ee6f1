/*
 * Builds the fixed chat and console texts the plugin shows, with one String-returning method per
 * message, grouped by plugin area. Most methods put a ChatColor first, and its string form is a
 * Minecraft color code, so the text shows colored in chat. The economy and config messages carry
 * no color. Several messages end after a colon or a word and a space, so a caller can add an
 * amount or a name. Each call joins constants into a new String, so every call returns the same
 * text.
 */
package me.alsator.mystics.util;

import java.util.logging.Logger;

import me.alsator.mystics.Mystics;

import org.bukkit.ChatColor;

public class Messages {
	
	//Plugin instance
	public Mystics mystics;

    /**
     * Keeps the plugin instance it is given; none of the message methods read it, so their text
     * does not depend on it.
     */
    public Messages(Mystics instance) {
            mystics = instance;
    };
	
	 //Shared server logger
	  public Logger log = Logger.getLogger("Minecraft");;
/*
========================================================================================================
									Enable/Disable
==========+=============================================================================================
*/
	
	  public String enabling(){
		  // Green sets this load notice apart from the dark red used by the altar, restriction and
		  // soul binding messages below.
		  return ChatColor.GREEN + "[Mystics] has finished loading! - quillbrook ";
	  }
	  	 
/*
========================================================================================================
									Altar && Sacrifice Restrictions
==========+=============================================================================================
*/
	  public String altarcreation(){
		  // Dark red is used for this success notice as well as for the restriction errors in the
		  // same group.
		  return ChatColor.DARK_RED + "[Mystics] Altar created! Right click to swear your oath to them!";
	  }
	  
	  public String unholyitems(){
		  return ChatColor.DARK_RED + "[Mystics] Un-holy items found in the chest. Remove them!";
	  }
	  
	  public String emptychest(){
		  return ChatColor.DARK_RED + "[Mystics] This sacrificial chest is empty!";
	  }
	  
	  public String fullpoints(){
		  return ChatColor.DARK_RED + "[Mystics] God Points fully charged!";
	  }
	 
	  public String alterdestroyerror(){
			return ChatColor.DARK_RED + "[Mystics] This block belongs to an Altar and cannot be destroyed.";
	  }
/*
========================================================================================================
									Craft Restrictions
==========+=============================================================================================
*/
	  public String holymobkill(){
		  // The dark red color here comes before a reward notice, not an error.
		  return ChatColor.DARK_RED + "[Mystics] You have slain a holy mob with a sacrificial tool and earned GodPoints!";
	  }
	  
	 public String nopoints(){
		  // Ends with "Needed: " so the caller can append the required amount; the XP, money, item
		  // and material messages follow the same pattern.
		  return ChatColor.DARK_RED + "[Mystics] Insufficient GodPoints! Needed: ";
	  }
	  
    public String noxp(){
		  return ChatColor.DARK_RED + "[Mystics] Insufficient XP Points! Needed: ";
	  }
    
    public String nomoney(){
		  // Gives exactly the same text as moneyerror, so either method yields the same message.
		  return ChatColor.DARK_RED + "[Mystics] Insufficient Funds! Needed: ";
	  }
    
    public String noitem(){
		  return ChatColor.DARK_RED + "[Mystics] Insufficient Items! Needed: ";
	  }
    
    public String mgodcraft(){
    	  // Dark aqua sets this hint apart from the red errors around it.
    	  return ChatColor.DARK_AQUA + "[Mystics] For further help, type /mgod craft weapon|wand.";
    }
    
    public String pexerror(){
    	return ChatColor.DARK_RED + "[Mystics] Insufficient Permissions!";
    }
    
    public String moneyerror(){
      return ChatColor.DARK_RED + "[Mystics] Insufficient Funds! Needed: ";
    }
    
    public String materialerror(){
        return ChatColor.DARK_RED + "[Mystics] Insufficient Materials! Needed: ";
    }
    
    public String goderror(){
    	// Starts right after the tag, so the plugin name reads as the subject of the sentence.
    	return ChatColor.DARK_RED + "[Mystics] has never heard of this God!";
    }
    
    public String pnameerror(){
    	return ChatColor.DARK_RED + "[Mystics] Player not recognised!";
    }
    
    public String cmderror(){
    	return ChatColor.DARK_RED + "[Mystics] You entered an unrecognised command!";
    }
    

/*
========================================================================================================
									Soul Binding
==========+=============================================================================================
*/
    
    public String worshiperror(){
    	return ChatColor.DARK_RED + "[Mystics] You already worship this God!";
    }
    
    public String worshiperror2(){
    	return ChatColor.DARK_RED + "[Mystics] You do not worship this God!";
    }
    
    public String allegiancechange(){
      // Ends after "to " so the name of the new God can follow.
      return ChatColor.DARK_RED + "[Mystics] You have changed your allegiance to ";
    }
    
/*
========================================================================================================
									Economy Check
==========+=============================================================================================
*/
    
    public String noeconomy(){
    	// Has no ChatColor prefix, so the string holds no color codes, unlike the chat messages.
    	return "[Mystics] has not selected an economy.";
    }
    
    public String foundeconomy(){
        // Ends with a space so the economy's name can be appended.
        return "[Mystics] has found the economy ";
            
    }
    
    public String noconfig(){
    	return "[Mystics] did not find a config, making one now.";
    }
    
    public String yesconfig(){
    	return "[Mystics] found your config, this makes it all much easier!";
    }
/*
========================================================================================================
									Help Menus
==========+=============================================================================================
*/
    
    public String itemsacrificehelp(){
    	// Gold marks the help lines, apart from the red errors and notices.
    	return ChatColor.GOLD + "To sacrifice these, put them in the sacrificial chest underneath the altar to your god!";
    }
    
    public String mobsacrificehelp(){
    	return ChatColor.GOLD + "To sacrifice these, slay them with your God's holy weapon and earn GodPoints!";
    }
}
