/*
 * Keeps static on/off options spread across Builder, GameRegistry and GameScreen5, and turns them
 * into menu text. Each toggle passes a 0 or 1 to CellStyle.emit, then calls buildMessages so
 * MenuScreen2.defaultNames matches the new state. load restores the flags but does not rebuild the
 * text, so buildMessages must be called after it. buildArgs fills MenuScreen2.labels2 from the
 * navigator, config and verbose state.
 */
package unnamed;

import main.GameRegistry;

public final class Settings2
{
    public static boolean verbose;
    private static Settings2 instance;

    static
    {
        verbose = false;
        instance = null;
    }
    
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static Settings2 getInstance()
    {
        if(instance == null)
        {
            instance = new Settings2();
        }
        return instance;
    }
    
    /**
     * Emits 1 when shieldFlag is being turned on and 0 when it is being turned off.
     */
    public static void toggleEnabled()
    {
        if(Builder.shieldFlag)
        {
            CellStyle.emit(StringDecoder.decode(""), 0);
            Builder.shieldFlag = false;
        } else
        {
            CellStyle.emit(StringDecoder.decode(""), 1);
            Builder.shieldFlag = true;
        }
        buildMessages();
    }
    
    public static void cycleMode()
    {
        // Without the secondary option the call flips dirty2; with it, gameState alternates
        // between 0 and 1 and the layout is recomputed.
        if(!GameRegistry.secondaryEnabled)
        {
            // Flips the flag and reports its new state
            if(GameScreen5.dirty2 = !GameScreen5.dirty2)
            {
                // A 0 means dirty2 is now true, matching load, which sets dirty2 to true when its
                // readInt returns 0.
                CellStyle.emit(StringDecoder.decode(""), 0);
            } else
            {
                CellStyle.emit(StringDecoder.decode(""), 1);
            }
            buildMessages();
            return;
        }
        if(GameScreen5.gameState == 0)
        {
            GameScreen5.gameState = 1;
            CellStyle.emit(StringDecoder.decode(""), GameScreen5.gameState);
            GameScreen5.computeLayout();
        } else
        {
            GameScreen5.gameState = 0;
            CellStyle.emit(StringDecoder.decode(""), GameScreen5.gameState);
            GameScreen5.computeLayout();
        }
        buildMessages();
    }
    
    public static void sendNotification()
    {
        // pauseFlag is read but not changed here; either branch connects to Texts.hostName on port
        // 8885, and 0 is emitted when pauseFlag is true.
        if(GameRegistry.pauseFlag)
        {
            CellStyle.emit(StringDecoder.decode(""), 0);
            GameRegistry.connect(Texts.hostName, 8885);
        } else
        {
            CellStyle.emit(StringDecoder.decode(""), 1);
            GameRegistry.connect(Texts.hostName, 8885);
        }
        buildMessages();
    }
    
    public static void toggleSecondary()
    {
        if(Builder.dirtyFlag)
        {
            CellStyle.emit(StringDecoder.decode(""), 0);
            Builder.dirtyFlag = false;
        } else
        {
            CellStyle.emit(StringDecoder.decode(""), 1);
            Builder.dirtyFlag = true;
        }
        buildMessages();
    }
    
    public static void buildArgs()
    {
        // The longer lists are used only when the navigator is ready and the config queue holds at
        // least two entries; the null check stops before count is read. Debug mode inserts
        // encodedField08 after optionTwo, giving 10 or 11 entries here and 9 or 10 otherwise.
        if(GameRegistry.navigator.ready && Builder.getConfig().queue != null && Builder.getConfig().queue.count >= 2)
        {
            MenuScreen2.labels2 = (new String[] {
                Texts.encodedField02, Texts.optionOne, Texts.optionTwo, Texts.optionThree, Texts.encodedField04, Texts.optionFour, Texts.encodedField07, Texts.optionFive, Texts.encodedField15, Texts.encodedField05
            });
            if(Builder.getConfig().debugMode)
            {
                MenuScreen2.labels2 = (new String[] {
                    Texts.encodedField02, Texts.optionOne, Texts.optionTwo, Texts.encodedField08, Texts.optionThree, Texts.encodedField04, Texts.optionFour, Texts.encodedField07, Texts.optionFive, Texts.encodedField15, Texts.encodedField05
                });
            }
        } else
        {
            MenuScreen2.labels2 = (new String[] {
                Texts.encodedField02, Texts.optionOne, Texts.optionTwo, Texts.optionThree, Texts.encodedField04, Texts.optionFour, Texts.encodedField07, Texts.optionFive, Texts.encodedField15
            });
            if(Builder.getConfig().debugMode)
            {
                MenuScreen2.labels2 = (new String[] {
                    Texts.encodedField02, Texts.optionOne, Texts.optionTwo, Texts.encodedField08, Texts.optionThree, Texts.encodedField04, Texts.optionFour, Texts.encodedField07, Texts.optionFive, Texts.encodedField15
                });
            }
        }
        // In verbose mode one extra entry is appended to the labels
        if(verbose)
        {
            // Copies into an array one slot longer, so a 9-entry list becomes 10 with
            // encodedField14 last.
            String as[] = new String[MenuScreen2.labels2.length + 1];
            for(int i = 0; i < MenuScreen2.labels2.length; i++)
            {
                as[i] = MenuScreen2.labels2[i];
            }
            
            as[MenuScreen2.labels2.length] = Texts.encodedField14;
            MenuScreen2.labels2 = as;
        }
    }
    
    public static void buildMessages()
    {
        String s = StringDecoder.decode("");
        String s1 = StringDecoder.decode("");
        // Each entry gets one of two prefixes, s or s1, chosen by a flag; here gameState 1 gives s
        // plus encodedField12, gameState 0 gives s1 plus encodedField11.
        String s2 = GameScreen5.gameState != 0 ? (new StringBuffer()).append(s).append(Texts.encodedField12).toString() : (new StringBuffer()).append(s1).append(Texts.encodedField11).toString();
        if(!GameRegistry.secondaryEnabled)
        {
            // Without the secondary option the fifth entry shows dirty2 instead: true gives s plus
            // separator, false gives s1 plus separator.
            s2 = !GameScreen5.dirty2 ? (new StringBuffer()).append(s1).append(Texts.separator).toString() : (new StringBuffer()).append(s).append(Texts.separator).toString();
        }
        // The prefix choice differs per entry: shieldFlag and dirtyFlag being true pick s1, while
        // extraEnabled and pauseFlag being true pick s.
        MenuScreen2.defaultNames = (new String[] {
            Builder.shieldFlag ? (new StringBuffer()).append(s1).append(Texts.suffixA).toString() : (new StringBuffer()).append(s).append(Texts.suffixA).toString(), Builder.dirtyFlag ? (new StringBuffer()).append(s1).append(Texts.suffixB).toString() : (new StringBuffer()).append(s).append(Texts.suffixB).toString(), GameRegistry.extraEnabled ? (new StringBuffer()).append(s).append(Texts.suffixC).toString() : (new StringBuffer()).append(s1).append(Texts.suffixC).toString(), GameRegistry.pauseFlag ? (new StringBuffer()).append(s).append(Texts.encodedField13).toString() : (new StringBuffer()).append(s1).append(Texts.encodedField13).toString(), s2
        });
    }
    
    public static void load()
    {
        Builder.shieldFlag = GameUtils2.loadBoolean(StringDecoder.decode(""));
        Builder.dirtyFlag = GameUtils2.loadBoolean(StringDecoder.decode(""));
        GameRegistry.pauseFlag = CellStyle.readInt(StringDecoder.decode("")) == 0;
        GameScreen5.dirty2 = CellStyle.readInt(StringDecoder.decode("")) == 0;
        // Any stored value other than 1 maps to state 0, so gameState leaves load as 0 or 1.
        GameScreen5.gameState = CellStyle.readInt(StringDecoder.decode("")) == 1 ? 1 : 0;
    }
    
    public static void run()
    {
        Controller.getInstance().refresh();
        GameRegistry.navigator.invalidate();
        GameRegistry.navigator.reset();
        GameRegistry.navigator.flush();
    }
}
