/*
 * Groups of three substrings are held in matchers, and each matcher's containsAnyPattern reports
 * whether a given string contains at least one of its usable entries. Every pattern comes from
 * StringCodec.decode while the class initializes, so all decoding happens once, at class load.
 * Static fields and blocks run in text order: GROUPS is built first, then the first block, then
 * GROUP_A to GROUP_F, then the second block.
 */
package unnamed;

public final class ContainsAnyMatcher {
	/**
	 * Null or empty entries may appear here, because containsAnyPattern skips them.
	 */
	public String[] patterns;
	
	/**
	 * The constructor is private, so the static members of this class create every instance, and
	 * each keeps the array it is given.
	 */
	private ContainsAnyMatcher(String[] patterns) {
		this.patterns = patterns;
	}
	
	/**
	 * The patterns are scanned in order, and the method returns true at the first usable one found
	 * in str, or false if there is none. For example, with patterns {null, "", "ab"} and str
	 * "cab", the first two are skipped and "ab" is found at index 1, so the result is true. A null
	 * str throws once a usable pattern is reached.
	 */
	public final boolean containsAnyPattern(String str) {
		for(int i = 0; i < this.patterns.length; i++) {
			// Empty patterns must be skipped, since indexOf("") returns 0 for any string and would
			// match everything.
			if(this.patterns[i] != null && this.patterns[i].length() > 0) {
				if(str.indexOf(this.patterns[i]) != -1) {
					return true;
				}
			}
		}	
		return false;
	}
	
	/**
	 * There are four matchers, reached by index 0 to 3, each holding three patterns.
	 */
	public static ContainsAnyMatcher[] GROUPS = new ContainsAnyMatcher[] {
		new ContainsAnyMatcher( new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				}),
		new ContainsAnyMatcher( new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				}),
		new ContainsAnyMatcher( new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				}),
		new ContainsAnyMatcher( new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				})
		};
	
	// Instances created and discarded.
	static {
		// These calls still run StringCodec.decode, so an exception from it fails initialization
		// of the whole class.
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
	}
	
	/**
	 * GROUP_A to GROUP_F are matchers of their own, separate from the GROUPS array.
	 */
	public static ContainsAnyMatcher GROUP_A = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	public static ContainsAnyMatcher GROUP_B = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	public static ContainsAnyMatcher GROUP_C = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	public static ContainsAnyMatcher GROUP_D = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	public static ContainsAnyMatcher GROUP_E = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	public static ContainsAnyMatcher GROUP_F = new ContainsAnyMatcher(new String[] { 
			StringCodec.decode(""),
			StringCodec.decode(""),
			StringCodec.decode("")
			});
	
	// Instances created and discarded.
	static {
		// This block runs after GROUP_F is assigned.
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
		new ContainsAnyMatcher(new String[] { 
				StringCodec.decode(""),
				StringCodec.decode(""),
				StringCodec.decode("")
				});
	}
	
}
