package com.syroro.sharesgame;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class array {
        public static final int game_mode_labels=0x7f050001;
        public static final int game_mode_values=0x7f050002;
        public static final int share_labels=0x7f050000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bar_chart=0x7f020001;
        public static final int icon=0x7f020002;
    }
    public static final class id {
        public static final int ad=0x7f070018;
        public static final int blankRow=0x7f07002f;
        public static final int buttonTable=0x7f070039;
        public static final int high_scores=0x7f070003;
        public static final int label=0x7f070000;
        public static final int labelBeefLtd=0x7f070023;
        public static final int labelBigAutomobile=0x7f070025;
        public static final int labelBlackCoalLtd=0x7f070029;
        public static final int labelComputerCorp=0x7f07001b;
        public static final int labelConsolidatedTV=0x7f070021;
        public static final int labelFoodBrandsInc=0x7f07002b;
        public static final int labelGiltEdgedMining=0x7f07001d;
        public static final int labelHSEight=0x7f070012;
        public static final int labelHSFive=0x7f07000c;
        public static final int labelHSFour=0x7f07000a;
        public static final int labelHSNine=0x7f070014;
        public static final int labelHSOne=0x7f070004;
        public static final int labelHSSeven=0x7f070010;
        public static final int labelHSSix=0x7f07000e;
        public static final int labelHSTen=0x7f070016;
        public static final int labelHSThree=0x7f070008;
        public static final int labelHSTwo=0x7f070006;
        public static final int labelLEDInc=0x7f07001f;
        public static final int labelMoney=0x7f070033;
        public static final int labelMovement=0x7f070019;
        public static final int labelRetailerCo=0x7f07002d;
        public static final int labelTotalBought=0x7f07003f;
        public static final int labelTotalValue=0x7f070031;
        public static final int labelTurns=0x7f070037;
        public static final int labelTurnsRemaining=0x7f070035;
        public static final int labelWaterResourcesCo=0x7f070027;
        public static final int money=0x7f07003d;
        public static final int name=0x7f070002;
        public static final int numberOfShares=0x7f070042;
        public static final int numberOfSharesText=0x7f070041;
        public static final int price=0x7f07003e;
        public static final int shareminus10000=0x7f070049;
        public static final int shareplus10=0x7f070043;
        public static final int shareplus100=0x7f070044;
        public static final int shareplus1000=0x7f070045;
        public static final int shareplus10000=0x7f070046;
        public static final int shareplus100000=0x7f070047;
        public static final int shareplus1000000=0x7f070048;
        public static final int sharepminus100000=0x7f07004a;
        public static final int sharesTable=0x7f07001a;
        public static final int statusTable=0x7f070030;
        public static final int totalBought=0x7f070040;
        public static final int turn=0x7f07003a;
        public static final int turnminus=0x7f07003c;
        public static final int turnplus=0x7f07003b;
        public static final int turns=0x7f070038;
        public static final int value=0x7f070001;
        public static final int valueBeefLtd=0x7f070024;
        public static final int valueBigAutomobile=0x7f070026;
        public static final int valueBlackCoalLtd=0x7f07002a;
        public static final int valueComputerCorp=0x7f07001c;
        public static final int valueConsolidatedTV=0x7f070022;
        public static final int valueFoodBrandsInc=0x7f07002c;
        public static final int valueGiltEdgedMining=0x7f07001e;
        public static final int valueHSEight=0x7f070013;
        public static final int valueHSFive=0x7f07000d;
        public static final int valueHSFour=0x7f07000b;
        public static final int valueHSNine=0x7f070015;
        public static final int valueHSOne=0x7f070005;
        public static final int valueHSSeven=0x7f070011;
        public static final int valueHSSix=0x7f07000f;
        public static final int valueHSTen=0x7f070017;
        public static final int valueHSThree=0x7f070009;
        public static final int valueHSTwo=0x7f070007;
        public static final int valueLEDInc=0x7f070020;
        public static final int valueMoney=0x7f070034;
        public static final int valueRetailerCo=0x7f07002e;
        public static final int valueTotalValue=0x7f070032;
        public static final int valueTurnsRemaining=0x7f070036;
        public static final int valueWaterResourcesCo=0x7f070028;
    }
    public static final class layout {
        public static final int high_score_row=0x7f030000;
        public static final int high_scores=0x7f030001;
        public static final int main=0x7f030002;
        public static final int share_row=0x7f030003;
        public static final int share_trading=0x7f030004;
        public static final int share_trading_row=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int close_button=0x7f060004;
        public static final int high_scores=0x7f060002;
        public static final int instructions=0x7f060003;
        public static final int menu_high_scores=0x7f060008;
        public static final int menu_instructions=0x7f060007;
        public static final int menu_new_game=0x7f060006;
        public static final int menu_settings=0x7f060009;
        public static final int set_preferences=0x7f06000a;
        public static final int shares_trading=0x7f060001;
        public static final int turn_info_button=0x7f060005;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
