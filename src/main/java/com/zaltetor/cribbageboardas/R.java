package com.zaltetor.cribbageboardas;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cbb=0x7f020000;
        public static final int cbicon=0x7f020001;
        public static final int cbtogglebutton=0x7f020002;
        public static final int choff=0x7f020003;
        public static final int chon=0x7f020004;
    }
    public static final class id {
        public static final int CribbageTable=0x7f080001;
        public static final int ad_layout=0x7f080002;
        public static final int button1=0x7f080015;
        public static final int button2=0x7f080016;
        public static final int button3=0x7f080017;
        public static final int editText1=0x7f08000e;
        public static final int editText2=0x7f08000f;
        public static final int editText3=0x7f080012;
        public static final int editText4=0x7f080013;
        public static final int editText5=0x7f08000a;
        public static final int editText6=0x7f08000b;
        public static final int help=0x7f080000;
        public static final int scoring=0x7f080003;
        public static final int tableRow1=0x7f080004;
        public static final int tableRow2=0x7f080008;
        public static final int tableRow3=0x7f08000c;
        public static final int tableRow4=0x7f080010;
        public static final int tableRow5=0x7f080014;
        public static final int textView1=0x7f080005;
        public static final int textView12=0x7f080009;
        public static final int textView3=0x7f080006;
        public static final int textView4=0x7f08000d;
        public static final int textView5=0x7f080011;
        public static final int textView6=0x7f080007;
        public static final int itemNewGame=0x7f080018;
        public static final int itemPrefs=0x7f080019;
        public static final int itemScoring=0x7f08001a;
        public static final int itemStats=0x7f08001b;
        public static final int itemHelp=0x7f08001c;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int scoring=0x7f030002;
        public static final int stats=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class raw {
        public static final int alert=0x7f050000;
    }
    public static final class string {
        public static final int hello=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int titleSound=0x7f060002;
        public static final int titlePrefs=0x7f060003;
        public static final int titleHelp=0x7f060004;
        public static final int titleScoring=0x7f060005;
        public static final int titleNewGame=0x7f060006;
        public static final int Hand29=0x7f060007;
        public static final int Winner=0x7f060008;
        public static final int Skunk=0x7f060009;
        public static final int WinnerAlready=0x7f06000a;
        public static final int Over29=0x7f06000b;
        public static final int NoUndo=0x7f06000c;
        public static final int Undo=0x7f06000d;
        public static final int Done=0x7f06000e;
        public static final int ContinueUnfinished=0x7f06000f;
        public static final int SureNewGame=0x7f060010;
        public static final int titleContinue=0x7f060011;
        public static final int titleYes=0x7f060012;
        public static final int titleNo=0x7f060013;
        public static final int titleSave=0x7f060014;
        public static final int titleEdit=0x7f060015;
        public static final int titleClearAll=0x7f060016;
        public static final int titleCancel=0x7f060017;
        public static final int SureClearStats=0x7f060018;
        public static final int SureDiscardEdits=0x7f060019;
        public static final int SaveOrCancel=0x7f06001a;
        public static final int titleLeft=0x7f06001b;
        public static final int titleRight=0x7f06001c;
        public static final int titleWins=0x7f06001d;
        public static final int titleHighHand=0x7f06001e;
        public static final int titleStats=0x7f06001f;
        public static final int titleName=0x7f060020;
        public static final int titleSwap=0x7f060021;
        public static final int SureSwap=0x7f060025;
        public static final int SureUndo=0x7f060022;
        public static final int titleUndoConfirm=0x7f060026;
        public static final int titleMOPButtons=0x7f060027;
        public static final int titleOK=0x7f060028;
        public static final int msgRestart=0x7f060029;
        public static final int Player1=0x7f060023;
        public static final int Player2=0x7f060024;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
