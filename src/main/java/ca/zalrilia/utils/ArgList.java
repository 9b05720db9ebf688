package ca.zalrilia.utils;

import java.util.ArrayList;

/*********************************************************************
This class is used to parse a tag into an ArrayList of NVPair objects

**********************************************************************/
public class ArgList extends ArrayList {

	private static final String CLASS_VERSION = "ArgumentList - Version 1.1";

    /******************************************************************
    This method constructs an ArgList object.

    @param  source		Normally this is a complete tag including the
						tag name up to its end bracket >.  However, any
						sting containing name/value pairs separated by
						=, also including name only followed by / or
						>, can be used
    ******************************************************************/

    public ArgList (String source) {
		// Parses with one forward cursor. The first word, the tag name, is skipped, and each
		// following name="value" pair is added in order. For example <img src="a.gif" alt="big
		// cat"> gives src=a.gif and alt=big cat. A null source throws at trim.
		int cpos = 0;
		int chars = 0;
		char ch = 0;
		StringBuffer name = null;
		StringBuffer value = null;

		// Trimming first stops leading blanks from being read as an empty tag name, and makes
		// chars end at the last real character.
		source = source.trim ();
		chars = source.length ();

		/**********************************************************************
		    Skip name and one or more blanks leaving the cursor pointing
		    at the first non-blank character
		***********************************************************************/

		while (cpos < chars && (ch = source.charAt(cpos)) != ' ') {
		    cpos++;
		}
		// ch is left holding the first character of the first name, which the main loop tests
		// against / and >.
		while (cpos < chars && (ch = source.charAt(cpos)) == ' ') {
		    cpos++;
		}

		/****************************************************************************
		    **** Parse the name/value pairs into a NVPair objects stored in ArrayList
		    ****************************************************************************/

		while (cpos < chars && ch != '/' && ch != '>') {
		    name = new StringBuffer();
		    value = null;

		    /************************************************************************
		        Collect the name part of the name/value pair terminated by =,
		        / or >, ignoring blanks before the =.  A blank followed by another
		        name ends a name that has no value
		    *************************************************************************/

		    while (cpos < chars && (ch = source.charAt(cpos)) != '=' && ch != '/' && ch != '>') {
				if (ch != ' ') {
					if (name.length () > 0 && source.charAt (cpos - 1) == ' ') {
						break;
					}
					name.append (ch);
				}
				cpos++;
		    }
		    // Without an = the pair is stored with a null value, as for a name-only attribute.
		    if (ch == '=') {
				cpos++;

				/**************************************************************************
				    Skip opening quotes
				**************************************************************************/

				while (cpos < chars && (ch = source.charAt(cpos)) == '"') {
			    	cpos++;
				}

				/**************************************************************************
				    Pick up the value of the name/value pair
				**************************************************************************/

				value = new StringBuffer();
				// A quoted value runs to the next quote, so blanks and = inside it are kept. An
				// unquoted value runs to the next blank or >.
				char end = source.charAt (cpos - 1) == '"' ? '"' : ' ';
				while (cpos < chars && (ch = source.charAt(cpos)) != end && (end == '"' || ch != '>')) {
					value.append (ch);
					cpos++;
				}
				// Steps over the closing quote or blank, but not over a >. If the value ran to the
				// end of the string, cpos goes past chars, and the loop tests stop there.
				if (ch == end) {
					cpos++;
				}
		    }

		    /*************************************************************************
		        Store the name and value in a member of the arraylist
		    *************************************************************************/

		    if (name != null) {
				if (value != null) {
			    	addNVPair (name.toString (), value.toString ());
				} else {
		 	   	addNVPair (name.toString (), null);
				}
		    }

			/**************************************************************************
			     Skip blanks before the next name
			**************************************************************************/

			while (cpos < chars && (ch = source.charAt(cpos)) == ' ') {
			    cpos++;
			}
		}
    }

    /**************************************************************************
         This method adds a NVPair object and returns the new object. 
    **************************************************************************/

	public NVPair addNVPair (String name, String value) {
		NVPair argument = new NVPair (name, value);
		add (argument);
		return argument;
	}

   /**************************************************************************
         This method returns a specific NVPair object specified by the name
    **************************************************************************/

	public NVPair getNVPair (String name) {
		NVPair argument = null;

		for (int i = 0; i < size(); i++) {
			argument = (NVPair) get (i);
			// Names match ignoring case, and the first match wins when a name appears more than
			// once.
			if (argument.getName ().equalsIgnoreCase (name)) {
				return argument;
			}
		}
		return null;
	}

   /**************************************************************************
         This method returns the value of a specific NVPair which is specified
         by the name.  Null is return if the name does not exist.
    **************************************************************************/

	public String getNVPairValue (String name) {
		NVPair argument = null;

		// A null result means either that no such name exists or that the name was stored without
		// a value.
		if ((argument = getNVPair (name)) != null) {
			return argument.getValue ();
		}
		return null;
	}

   /**************************************************************************
        This method sets the value of a specific NVPair which is specified
        by the name.  A boolean value of true is return if the operation is 
        successful.
    **************************************************************************/

	public boolean setNVPairValue (String name, String value) {
		NVPair argument = null;

		// Only the first matching pair changes. An absent name is not added and gives false.
		if ((argument = getNVPair (name)) != null) {
			argument.setValue (value);
			return true;
		}
		return false;
	}

	public static final String getClassVersion () { return CLASS_VERSION;}
}
