package unnamed;

import main.GameRegistry;

public final class TariffCalculator implements EventSink, Store {

    private int tierIndex;
    private static TariffCalculator instance;

    public static TariffCalculator getInstance() {
        if (instance == null)
            instance = new TariffCalculator();
        return instance;
    }

    @Override
    public final void flush() {
        ResetUtil.reset(MenuScreen4.getInstance());
    }

    @Override
    public final void put(String s, String s2) {
        if (s != null && !s.equals(StringCipher.decode(""))) {
            try {
                long val = Long.parseLong(s);
                // tiers 0 and 1 only accept multiples of 20
                if ((tierIndex == 0 || tierIndex == 1) && val % 20 != 0) {
                    GameScreen5.messagePanel.log(StringCipher.decode(""), 0);
                    return;
                }
                if (tierIndex == 0 || tierIndex == 1) val /= 20;
                double baseAmt = Builder.current().elapsedTime / 20.0;
                if (tierIndex == 1) baseAmt = Builder.current().bottomGap / 20.0;
                else if (tierIndex == 2) baseAmt = Builder.current().startTime;
                else if (tierIndex == 3) baseAmt = Builder.current().instanceCounter;
                else if (tierIndex == 4) baseAmt = Builder.current().bonusCount;
                
                if (val <= baseAmt || val - baseAmt > Short.MAX_VALUE) {
                    GameScreen5.messagePanel.log(StringCipher.decode(""), 0);
                    return;
                }
                ByteSink.getInstance().send((byte)tierIndex, (short)(val - baseAmt));
                GameScreen5.messagePanel.log(StringCipher.decode(""), 0);
            } catch (NumberFormatException e) {
                GameScreen5.messagePanel.log(StringCipher.decode(""), 0);
            }
        }
        MenuScreen4.getInstance().pendingDraw = false;
    }

    @Override
    public final void dispatch(int event, Object data) {
        GameRegistry.menu.close();
        switch (event) {
            case 1:
                tierIndex = 0;
                saveValues(StringCipher.decode(""), StringCipher.decode(""));
                break;
            case 2:
                tierIndex = 1;
                saveValues(StringCipher.decode(""), StringCipher.decode(""));
                break;
            case 3:
                tierIndex = 2;
                saveValues(StringCipher.decode(""), StringCipher.decode(""));
                break;
            case 4:
                tierIndex = 3;
                saveValues(StringCipher.decode(""), StringCipher.decode(""));
                break;
            case 5:
                tierIndex = 4;
                saveValues(StringCipher.decode(""), StringCipher.decode(""));
                break;
        }
    }

    private static void saveValues(String s, String s1) {
        MenuScreen4.getInstance().prefix = s;
        MenuScreen4.getInstance().form.state = s1;
        MenuScreen4.getInstance().form.setMode(1);
        MenuScreen4.getInstance().attach(GameRegistry.screenId, getInstance(), StringCipher.decode(""));
    }
}
