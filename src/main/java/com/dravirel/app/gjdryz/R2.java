/*
 * Groups integer identifiers into nested holder classes, one per kind of item: animations,
 * attributes, colors, strings, drawables, dimensions, layouts, a boolean, ids, menus and styleable
 * attribute sets. Each packed value has three parts: a top byte of 0x7F shared by all the groups,
 * a second byte that picks the group, and a low 16-bit entry number. For example, 2130968576 is
 * 0x7F040000, which is group 0x04, entry 0. Field names repeat that hex form, so a value can be
 * checked against its name by converting it. Styleable is the only place where constants depend on
 * each other, because its index fields point into its two arrays.
 */
package com.dravirel.app.gjdryz;

/**
 * Java inlines the int fields below into the classes that read them, because they are compile-time
 * constants, so a changed value reaches those classes only when they are recompiled as well.
 * Inside R2 and its nested classes, the simple name String means the nested class declared below,
 * not java.lang.String. Any text-typed member added here must therefore spell out
 * java.lang.String.
 */
public final class R2 {
	/**
	 * Holds eight identifiers in group 0x04 with entries 0 through 7, declared in ascending order,
	 * so each value is 2130968576 plus its entry number.
	 */
	public static final class Anim {
		/**
		 * 0x7F040000 gives the base for this group: 0x7F000000 is 2130706432, and 4 × 65536 adds
		 * 262144, for 2130968576.
		 */
		public static final int anim7f040000 = 2130968576;
		public static final int anim7f040001 = 2130968577;
		public static final int anim7f040002 = 2130968578;
		public static final int anim7f040003 = 2130968579;
		public static final int anim7f040004 = 2130968580;
		public static final int anim7f040005 = 2130968581;
		public static final int anim7f040006 = 2130968582;
		/**
		 * The last entry is 7, so 2130968576 + 7 = 2130968583, which matches the name's hex suffix
		 * 7f040007.
		 */
		public static final int anim7f040007 = 2130968583;
	}

	/**
	 * Holds 17 identifiers in group 0x01 whose entries 0x00 through 0x10 each appear once,
	 * declared out of order. These same numbers fill the two Styleable arrays: 0x7F010004 to
	 * 0x7F010010 make up one array and 0x7F010000 to 0x7F010003 the other. Every entry here
	 * therefore sits in exactly one of those arrays.
	 */
	public static final class Attr {
		/**
		 * Entry 1 gives 2130771968 + 1 = 2130771969. In Styleable.attrs7f010000 this value sits at
		 * position 1, which is what Styleable.index7f010001 holds.
		 */
		public static final int attr7f010001 = 2130771969;
		public static final int attr7f010004 = 2130771972;
		public static final int attr7f010003 = 2130771971;
		public static final int attr7f010002 = 2130771970;
		/**
		 * This is the highest entry, 0x10 = 16, so the value is 2130771968 + 16 = 2130771984.
		 * Styleable.attrs7f010004 begins at entry 4, so this value lands at position 16 − 4 = 12,
		 * its last slot.
		 */
		public static final int attr7f010010 = 2130771984;
		public static final int attr7f01000e = 2130771982;
		public static final int attr7f01000f = 2130771983;
		public static final int attr7f01000c = 2130771980;
		public static final int attr7f01000d = 2130771981;
		public static final int attr7f01000b = 2130771979;
		public static final int attr7f010006 = 2130771974;
		public static final int attr7f010005 = 2130771973;
		/**
		 * This is the lowest entry, 0x7F010000 itself, and it is the first element of
		 * Styleable.attrs7f010000.
		 */
		public static final int attr7f010000 = 2130771968;
		public static final int attr7f010007 = 2130771975;
		public static final int attr7f01000a = 2130771978;
		public static final int attr7f010008 = 2130771976;
		public static final int attr7f010009 = 2130771977;
	}

	/**
	 * Holds 50 identifiers in group 0x05, with the base 0x7F050000 = 2131034112. Declaration order
	 * does not follow entry order, so a value must be found by searching for it, not by counting
	 * positions.
	 */
	public static final class Color {
		/**
		 * Entry 0x0D is 13, so the value is 2131034112 + 13 = 2131034125.
		 */
		public static final int color7f05000d = 2131034125;
		public static final int color7f050009 = 2131034121;
		public static final int color7f05000a = 2131034122;
		public static final int color7f050007 = 2131034119;
		/**
		 * This is the group's lowest entry, equal to the base 2131034112.
		 */
		public static final int color7f050000 = 2131034112;
		public static final int color7f050025 = 2131034149;
		public static final int color7f050026 = 2131034150;
		public static final int color7f050028 = 2131034152;
		public static final int color7f050004 = 2131034116;
		public static final int color7f05000f = 2131034127;
		public static final int color7f050008 = 2131034120;
		public static final int color7f05002e = 2131034158;
		public static final int color7f050002 = 2131034114;
		public static final int color7f05000e = 2131034126;
		public static final int color7f050001 = 2131034113;
		public static final int color7f05002f = 2131034159;
		public static final int color7f050030 = 2131034160;
		public static final int color7f050022 = 2131034146;
		public static final int color7f05002d = 2131034157;
		/**
		 * Entry 0x31 = 49 gives 2131034112 + 49 = 2131034161, the highest color value declared.
		 */
		public static final int color7f050031 = 2131034161;
		public static final int color7f050027 = 2131034151;
		public static final int color7f050029 = 2131034153;
		public static final int color7f050003 = 2131034115;
		public static final int color7f05002c = 2131034156;
		public static final int color7f050019 = 2131034137;
		public static final int color7f050016 = 2131034134;
		public static final int color7f050015 = 2131034133;
		public static final int color7f05001a = 2131034138;
		public static final int color7f05001e = 2131034142;
		public static final int color7f050024 = 2131034148;
		public static final int color7f050021 = 2131034145;
		public static final int color7f05001f = 2131034143;
		public static final int color7f050023 = 2131034147;
		public static final int color7f050014 = 2131034132;
		public static final int color7f05001b = 2131034139;
		public static final int color7f05001c = 2131034140;
		public static final int color7f050012 = 2131034130;
		public static final int color7f050017 = 2131034135;
		public static final int color7f050011 = 2131034129;
		public static final int color7f05001d = 2131034141;
		public static final int color7f050018 = 2131034136;
		public static final int color7f050020 = 2131034144;
		public static final int color7f050013 = 2131034131;
		public static final int color7f050006 = 2131034118;
		public static final int color7f050005 = 2131034117;
		public static final int color7f05002b = 2131034155;
		public static final int color7f05002a = 2131034154;
		public static final int color7f050010 = 2131034128;
		public static final int color7f05000c = 2131034124;
		public static final int color7f05000b = 2131034123;
	}

	/**
	 * Because this nested class is named String, java.lang.String has to be written in full
	 * anywhere in R2 that means text. It holds 76 identifiers in group 0x06, based at 0x7F060000 =
	 * 2130706432 + 6 × 65536 = 2131099648.
	 */
	public static final class String {
		/**
		 * Entry 0x0D = 13 gives 2131099648 + 13 = 2131099661.
		 */
		public static final int string7f06000d = 2131099661;
		/**
		 * Entry 0x3B = 59 gives 2131099648 + 59 = 2131099707.
		 */
		public static final int string7f06003b = 2131099707;
		public static final int string7f060010 = 2131099664;
		public static final int string7f06001c = 2131099676;
		public static final int string7f06001b = 2131099675;
		public static final int string7f06001a = 2131099674;
		public static final int string7f060006 = 2131099654;
		public static final int string7f06003c = 2131099708;
		public static final int string7f06000f = 2131099663;
		public static final int string7f060017 = 2131099671;
		public static final int string7f060019 = 2131099673;
		public static final int string7f060018 = 2131099672;
		public static final int string7f060005 = 2131099653;
		public static final int string7f06003d = 2131099709;
		public static final int string7f06003e = 2131099710;
		public static final int string7f06003f = 2131099711;
		public static final int string7f060003 = 2131099651;
		public static final int string7f060002 = 2131099650;
		public static final int string7f060025 = 2131099685;
		public static final int string7f06002f = 2131099695;
		public static final int string7f060028 = 2131099688;
		public static final int string7f06002c = 2131099692;
		public static final int string7f06002b = 2131099691;
		public static final int string7f060026 = 2131099686;
		public static final int string7f060030 = 2131099696;
		public static final int string7f06002e = 2131099694;
		/**
		 * This is the lowest entry, equal to the group base 2131099648.
		 */
		public static final int string7f060000 = 2131099648;
		public static final int string7f06002d = 2131099693;
		public static final int string7f060027 = 2131099687;
		public static final int string7f06002a = 2131099690;
		public static final int string7f060036 = 2131099702;
		public static final int string7f06003a = 2131099706;
		public static final int string7f060038 = 2131099704;
		public static final int string7f060039 = 2131099705;
		public static final int string7f060037 = 2131099703;
		public static final int string7f060029 = 2131099689;
		public static final int string7f060031 = 2131099697;
		public static final int string7f060035 = 2131099701;
		public static final int string7f060033 = 2131099699;
		public static final int string7f060034 = 2131099700;
		public static final int string7f060032 = 2131099698;
		/**
		 * Entries 0x46 down to 0x42 are declared in descending order here, and each value is one
		 * less than the line before: 2131099718, 2131099717 and so on.
		 */
		public static final int string7f060046 = 2131099718;
		public static final int string7f060045 = 2131099717;
		public static final int string7f060044 = 2131099716;
		public static final int string7f060043 = 2131099715;
		public static final int string7f060042 = 2131099714;
		public static final int string7f060047 = 2131099719;
		public static final int string7f060049 = 2131099721;
		public static final int string7f060048 = 2131099720;
		public static final int string7f06004a = 2131099722;
		/**
		 * Entry 0x4B = 75 gives 2131099648 + 75 = 2131099723, the highest string value declared.
		 */
		public static final int string7f06004b = 2131099723;
		public static final int string7f060001 = 2131099649;
		public static final int string7f060041 = 2131099713;
		public static final int string7f06000b = 2131099659;
		public static final int string7f060015 = 2131099669;
		public static final int string7f06000e = 2131099662;
		public static final int string7f060012 = 2131099666;
		public static final int string7f060021 = 2131099681;
		public static final int string7f060020 = 2131099680;
		public static final int string7f060008 = 2131099656;
		public static final int string7f06001d = 2131099677;
		public static final int string7f06001f = 2131099679;
		public static final int string7f06001e = 2131099678;
		public static final int string7f060007 = 2131099655;
		public static final int string7f060011 = 2131099665;
		public static final int string7f06000c = 2131099660;
		public static final int string7f060016 = 2131099670;
		public static final int string7f060024 = 2131099684;
		public static final int string7f060004 = 2131099652;
		public static final int string7f060040 = 2131099712;
		public static final int string7f06000a = 2131099658;
		public static final int string7f060014 = 2131099668;
		public static final int string7f060009 = 2131099657;
		public static final int string7f060013 = 2131099667;
		public static final int string7f060022 = 2131099682;
		public static final int string7f060023 = 2131099683;
	}

	/**
	 * Holds 132 identifiers in group 0x02, from 0x7F020000 up to 0x7F020083. They are declared in
	 * runs of consecutive entries: 1a–33, then 00, 4e–67, 34–4d, 01, 82–83, 68–81 and finally
	 * 02–19. Inside a run, each value is one more than the one before.
	 */
	public static final class Drawable2 {
		/**
		 * The base 0x7F020000 is 2130706432 + 2 × 65536 = 2130837504, and entry 0x1A = 26 brings
		 * this value to 2130837530.
		 */
		public static final int drawable7f02001a = 2130837530;
		public static final int drawable7f02001b = 2130837531;
		public static final int drawable7f02001c = 2130837532;
		public static final int drawable7f02001d = 2130837533;
		public static final int drawable7f02001e = 2130837534;
		public static final int drawable7f02001f = 2130837535;
		public static final int drawable7f020020 = 2130837536;
		public static final int drawable7f020021 = 2130837537;
		public static final int drawable7f020022 = 2130837538;
		public static final int drawable7f020023 = 2130837539;
		public static final int drawable7f020024 = 2130837540;
		public static final int drawable7f020025 = 2130837541;
		public static final int drawable7f020026 = 2130837542;
		public static final int drawable7f020027 = 2130837543;
		public static final int drawable7f020028 = 2130837544;
		public static final int drawable7f020029 = 2130837545;
		public static final int drawable7f02002a = 2130837546;
		public static final int drawable7f02002b = 2130837547;
		public static final int drawable7f02002c = 2130837548;
		public static final int drawable7f02002d = 2130837549;
		public static final int drawable7f02002e = 2130837550;
		public static final int drawable7f02002f = 2130837551;
		public static final int drawable7f020030 = 2130837552;
		public static final int drawable7f020031 = 2130837553;
		public static final int drawable7f020032 = 2130837554;
		public static final int drawable7f020033 = 2130837555;
		/**
		 * This is the lowest entry, placed between the 0x33 and 0x4E runs, and its value is the
		 * base 2130837504.
		 */
		public static final int drawable7f020000 = 2130837504;
		public static final int drawable7f02004e = 2130837582;
		public static final int drawable7f02004f = 2130837583;
		public static final int drawable7f020050 = 2130837584;
		public static final int drawable7f020051 = 2130837585;
		public static final int drawable7f020052 = 2130837586;
		public static final int drawable7f020053 = 2130837587;
		public static final int drawable7f020054 = 2130837588;
		public static final int drawable7f020055 = 2130837589;
		public static final int drawable7f020056 = 2130837590;
		public static final int drawable7f020057 = 2130837591;
		public static final int drawable7f020058 = 2130837592;
		public static final int drawable7f020059 = 2130837593;
		public static final int drawable7f02005a = 2130837594;
		public static final int drawable7f02005b = 2130837595;
		public static final int drawable7f02005c = 2130837596;
		public static final int drawable7f02005d = 2130837597;
		public static final int drawable7f02005e = 2130837598;
		public static final int drawable7f02005f = 2130837599;
		public static final int drawable7f020060 = 2130837600;
		public static final int drawable7f020061 = 2130837601;
		public static final int drawable7f020062 = 2130837602;
		public static final int drawable7f020063 = 2130837603;
		public static final int drawable7f020064 = 2130837604;
		public static final int drawable7f020065 = 2130837605;
		public static final int drawable7f020066 = 2130837606;
		public static final int drawable7f020067 = 2130837607;
		/**
		 * This line starts the 0x34–0x4D run: 2130837504 + 52 = 2130837556.
		 */
		public static final int drawable7f020034 = 2130837556;
		public static final int drawable7f020035 = 2130837557;
		public static final int drawable7f020036 = 2130837558;
		public static final int drawable7f020037 = 2130837559;
		public static final int drawable7f020038 = 2130837560;
		public static final int drawable7f020039 = 2130837561;
		public static final int drawable7f02003a = 2130837562;
		public static final int drawable7f02003b = 2130837563;
		public static final int drawable7f02003c = 2130837564;
		public static final int drawable7f02003d = 2130837565;
		public static final int drawable7f02003e = 2130837566;
		public static final int drawable7f02003f = 2130837567;
		public static final int drawable7f020040 = 2130837568;
		public static final int drawable7f020041 = 2130837569;
		public static final int drawable7f020042 = 2130837570;
		public static final int drawable7f020043 = 2130837571;
		public static final int drawable7f020044 = 2130837572;
		public static final int drawable7f020045 = 2130837573;
		public static final int drawable7f020046 = 2130837574;
		public static final int drawable7f020047 = 2130837575;
		public static final int drawable7f020048 = 2130837576;
		public static final int drawable7f020049 = 2130837577;
		public static final int drawable7f02004a = 2130837578;
		public static final int drawable7f02004b = 2130837579;
		public static final int drawable7f02004c = 2130837580;
		public static final int drawable7f02004d = 2130837581;
		public static final int drawable7f020001 = 2130837505;
		/**
		 * Entry 0x82 = 130 gives 2130837504 + 130 = 2130837634. This line and the next hold the
		 * two highest drawable values, although they are not declared last.
		 */
		public static final int drawable7f020082 = 2130837634;
		public static final int drawable7f020083 = 2130837635;
		public static final int drawable7f020068 = 2130837608;
		public static final int drawable7f020069 = 2130837609;
		public static final int drawable7f02006a = 2130837610;
		public static final int drawable7f02006b = 2130837611;
		public static final int drawable7f02006c = 2130837612;
		public static final int drawable7f02006d = 2130837613;
		public static final int drawable7f02006e = 2130837614;
		public static final int drawable7f02006f = 2130837615;
		public static final int drawable7f020070 = 2130837616;
		public static final int drawable7f020071 = 2130837617;
		public static final int drawable7f020072 = 2130837618;
		public static final int drawable7f020073 = 2130837619;
		public static final int drawable7f020074 = 2130837620;
		public static final int drawable7f020075 = 2130837621;
		public static final int drawable7f020076 = 2130837622;
		public static final int drawable7f020077 = 2130837623;
		public static final int drawable7f020078 = 2130837624;
		public static final int drawable7f020079 = 2130837625;
		public static final int drawable7f02007a = 2130837626;
		public static final int drawable7f02007b = 2130837627;
		public static final int drawable7f02007c = 2130837628;
		public static final int drawable7f02007d = 2130837629;
		public static final int drawable7f02007e = 2130837630;
		public static final int drawable7f02007f = 2130837631;
		public static final int drawable7f020080 = 2130837632;
		public static final int drawable7f020081 = 2130837633;
		/**
		 * This line starts the final run, 0x02–0x19, which continues up to 2130837529. That is one
		 * below the first run's start, 2130837530.
		 */
		public static final int drawable7f020002 = 2130837506;
		public static final int drawable7f020003 = 2130837507;
		public static final int drawable7f020004 = 2130837508;
		public static final int drawable7f020005 = 2130837509;
		public static final int drawable7f020006 = 2130837510;
		public static final int drawable7f020007 = 2130837511;
		public static final int drawable7f020008 = 2130837512;
		public static final int drawable7f020009 = 2130837513;
		public static final int drawable7f02000a = 2130837514;
		public static final int drawable7f02000b = 2130837515;
		public static final int drawable7f02000c = 2130837516;
		public static final int drawable7f02000d = 2130837517;
		public static final int drawable7f02000e = 2130837518;
		public static final int drawable7f02000f = 2130837519;
		public static final int drawable7f020010 = 2130837520;
		public static final int drawable7f020011 = 2130837521;
		public static final int drawable7f020012 = 2130837522;
		public static final int drawable7f020013 = 2130837523;
		public static final int drawable7f020014 = 2130837524;
		public static final int drawable7f020015 = 2130837525;
		public static final int drawable7f020016 = 2130837526;
		public static final int drawable7f020017 = 2130837527;
		public static final int drawable7f020018 = 2130837528;
		public static final int drawable7f020019 = 2130837529;
	}

	/**
	 * Holds 189 identifiers in group 0x07, declared in no numeric order. The base 0x7F070000 is
	 * 2130706432 + 7 × 65536 = 2131165184.
	 */
	public static final class Dimen {
		/**
		 * Entry 7 gives 2131165184 + 7 = 2131165191.
		 */
		public static final int dimen7f070007 = 2131165191;
		public static final int dimen7f070008 = 2131165192;
		public static final int dimen7f070034 = 2131165236;
		public static final int dimen7f0700a5 = 2131165349;
		public static final int dimen7f07008b = 2131165323;
		public static final int dimen7f07008c = 2131165324;
		public static final int dimen7f070029 = 2131165225;
		public static final int dimen7f07007b = 2131165307;
		public static final int dimen7f070092 = 2131165330;
		public static final int dimen7f07008e = 2131165326;
		public static final int dimen7f070091 = 2131165329;
		public static final int dimen7f070093 = 2131165331;
		public static final int dimen7f070090 = 2131165328;
		public static final int dimen7f07000a = 2131165194;
		public static final int dimen7f0700a2 = 2131165346;
		public static final int dimen7f0700a3 = 2131165347;
		public static final int dimen7f070064 = 2131165284;
		public static final int dimen7f070069 = 2131165289;
		public static final int dimen7f070094 = 2131165332;
		public static final int dimen7f070095 = 2131165333;
		public static final int dimen7f070051 = 2131165265;
		public static final int dimen7f070096 = 2131165334;
		public static final int dimen7f07002a = 2131165226;
		public static final int dimen7f070037 = 2131165239;
		public static final int dimen7f0700a7 = 2131165351;
		public static final int dimen7f070080 = 2131165312;
		/**
		 * Entry 0xBC = 188 gives 2131165184 + 188 = 2131165372, the highest dimension value
		 * declared.
		 */
		public static final int dimen7f0700bc = 2131165372;
		public static final int dimen7f070068 = 2131165288;
		public static final int dimen7f070075 = 2131165301;
		public static final int dimen7f070033 = 2131165235;
		public static final int dimen7f0700ad = 2131165357;
		public static final int dimen7f0700af = 2131165359;
		public static final int dimen7f0700ae = 2131165358;
		public static final int dimen7f070031 = 2131165233;
		public static final int dimen7f07008d = 2131165325;
		public static final int dimen7f0700a8 = 2131165352;
		public static final int dimen7f070097 = 2131165335;
		public static final int dimen7f070049 = 2131165257;
		public static final int dimen7f07007c = 2131165308;
		public static final int dimen7f07004f = 2131165263;
		public static final int dimen7f0700b2 = 2131165362;
		public static final int dimen7f0700b1 = 2131165361;
		public static final int dimen7f0700b3 = 2131165363;
		public static final int dimen7f0700b0 = 2131165360;
		public static final int dimen7f0700b5 = 2131165365;
		public static final int dimen7f0700b4 = 2131165364;
		public static final int dimen7f0700b6 = 2131165366;
		public static final int dimen7f0700b7 = 2131165367;
		public static final int dimen7f070025 = 2131165221;
		public static final int dimen7f070024 = 2131165220;
		public static final int dimen7f07001b = 2131165211;
		public static final int dimen7f07006f = 2131165295;
		public static final int dimen7f070012 = 2131165202;
		public static final int dimen7f07003c = 2131165244;
		public static final int dimen7f0700a0 = 2131165344;
		public static final int dimen7f07007e = 2131165310;
		public static final int dimen7f070087 = 2131165319;
		public static final int dimen7f07006a = 2131165290;
		public static final int dimen7f070057 = 2131165271;
		public static final int dimen7f070083 = 2131165315;
		public static final int dimen7f07009a = 2131165338;
		public static final int dimen7f070023 = 2131165219;
		public static final int dimen7f07003a = 2131165242;
		public static final int dimen7f070082 = 2131165314;
		public static final int dimen7f070078 = 2131165304;
		public static final int dimen7f0700a6 = 2131165350;
		public static final int dimen7f070032 = 2131165234;
		public static final int dimen7f070038 = 2131165240;
		public static final int dimen7f070079 = 2131165305;
		public static final int dimen7f070085 = 2131165317;
		public static final int dimen7f070077 = 2131165303;
		public static final int dimen7f07008f = 2131165327;
		public static final int dimen7f07007d = 2131165309;
		public static final int dimen7f070058 = 2131165272;
		public static final int dimen7f07007a = 2131165306;
		public static final int dimen7f070074 = 2131165300;
		public static final int dimen7f070050 = 2131165264;
		public static final int dimen7f070009 = 2131165193;
		public static final int dimen7f070065 = 2131165285;
		public static final int dimen7f0700a1 = 2131165345;
		public static final int dimen7f0700a4 = 2131165348;
		public static final int dimen7f07004b = 2131165259;
		public static final int dimen7f07002f = 2131165231;
		public static final int dimen7f070047 = 2131165255;
		public static final int dimen7f070060 = 2131165280;
		public static final int dimen7f07009e = 2131165342;
		public static final int dimen7f07008a = 2131165322;
		public static final int dimen7f070089 = 2131165321;
		public static final int dimen7f070088 = 2131165320;
		public static final int dimen7f070041 = 2131165249;
		public static final int dimen7f070042 = 2131165250;
		public static final int dimen7f070021 = 2131165217;
		public static final int dimen7f070061 = 2131165281;
		public static final int dimen7f070015 = 2131165205;
		public static final int dimen7f07003f = 2131165247;
		public static final int dimen7f070040 = 2131165248;
		public static final int dimen7f070053 = 2131165267;
		public static final int dimen7f070018 = 2131165208;
		public static final int dimen7f070017 = 2131165207;
		public static final int dimen7f070045 = 2131165253;
		public static final int dimen7f070046 = 2131165254;
		public static final int dimen7f07009c = 2131165340;
		public static final int dimen7f070014 = 2131165204;
		public static final int dimen7f070026 = 2131165222;
		public static final int dimen7f07009d = 2131165341;
		public static final int dimen7f070022 = 2131165218;
		public static final int dimen7f0700ab = 2131165355;
		public static final int dimen7f0700ac = 2131165356;
		public static final int dimen7f0700aa = 2131165354;
		public static final int dimen7f07001c = 2131165212;
		public static final int dimen7f07001d = 2131165213;
		public static final int dimen7f07001e = 2131165214;
		public static final int dimen7f07001f = 2131165215;
		public static final int dimen7f070020 = 2131165216;
		public static final int dimen7f0700ba = 2131165370;
		public static final int dimen7f070035 = 2131165237;
		public static final int dimen7f0700b9 = 2131165369;
		public static final int dimen7f0700bb = 2131165371;
		public static final int dimen7f0700b8 = 2131165368;
		/**
		 * This is the lowest entry, equal to the base 2131165184, and it appears well down the
		 * list.
		 */
		public static final int dimen7f070000 = 2131165184;
		public static final int dimen7f070001 = 2131165185;
		public static final int dimen7f07000b = 2131165195;
		public static final int dimen7f07000c = 2131165196;
		public static final int dimen7f07000f = 2131165199;
		public static final int dimen7f07000d = 2131165197;
		public static final int dimen7f07000e = 2131165198;
		public static final int dimen7f070010 = 2131165200;
		public static final int dimen7f070011 = 2131165201;
		public static final int dimen7f070066 = 2131165286;
		public static final int dimen7f07006b = 2131165291;
		public static final int dimen7f07006d = 2131165293;
		public static final int dimen7f07006c = 2131165292;
		public static final int dimen7f070076 = 2131165302;
		public static final int dimen7f070044 = 2131165252;
		public static final int dimen7f070027 = 2131165223;
		public static final int dimen7f070055 = 2131165269;
		public static final int dimen7f070054 = 2131165268;
		public static final int dimen7f070063 = 2131165283;
		public static final int dimen7f07004a = 2131165258;
		public static final int dimen7f070030 = 2131165232;
		public static final int dimen7f07003b = 2131165243;
		public static final int dimen7f070039 = 2131165241;
		public static final int dimen7f070016 = 2131165206;
		public static final int dimen7f070098 = 2131165336;
		public static final int dimen7f070081 = 2131165313;
		public static final int dimen7f070013 = 2131165203;
		public static final int dimen7f070052 = 2131165266;
		public static final int dimen7f070099 = 2131165337;
		public static final int dimen7f07002e = 2131165230;
		public static final int dimen7f07002c = 2131165228;
		public static final int dimen7f070048 = 2131165256;
		public static final int dimen7f070019 = 2131165209;
		public static final int dimen7f07009f = 2131165343;
		public static final int dimen7f07005a = 2131165274;
		public static final int dimen7f07003e = 2131165246;
		public static final int dimen7f07005c = 2131165276;
		public static final int dimen7f07004e = 2131165262;
		public static final int dimen7f070084 = 2131165316;
		public static final int dimen7f070086 = 2131165318;
		public static final int dimen7f07002d = 2131165229;
		public static final int dimen7f07004c = 2131165260;
		public static final int dimen7f07009b = 2131165339;
		public static final int dimen7f07002b = 2131165227;
		public static final int dimen7f07007f = 2131165311;
		public static final int dimen7f07003d = 2131165245;
		public static final int dimen7f070043 = 2131165251;
		public static final int dimen7f070062 = 2131165282;
		public static final int dimen7f070067 = 2131165287;
		public static final int dimen7f070036 = 2131165238;
		public static final int dimen7f070002 = 2131165186;
		public static final int dimen7f070003 = 2131165187;
		public static final int dimen7f070004 = 2131165188;
		public static final int dimen7f070056 = 2131165270;
		public static final int dimen7f07006e = 2131165294;
		public static final int dimen7f070073 = 2131165299;
		public static final int dimen7f070071 = 2131165297;
		public static final int dimen7f070072 = 2131165298;
		public static final int dimen7f070070 = 2131165296;
		public static final int dimen7f0700a9 = 2131165353;
		public static final int dimen7f070028 = 2131165224;
		public static final int dimen7f07001a = 2131165210;
		public static final int dimen7f07005f = 2131165279;
		public static final int dimen7f07005e = 2131165278;
		public static final int dimen7f070059 = 2131165273;
		public static final int dimen7f07005d = 2131165277;
		public static final int dimen7f07005b = 2131165275;
		public static final int dimen7f07004d = 2131165261;
		public static final int dimen7f070005 = 2131165189;
		public static final int dimen7f070006 = 2131165190;
	}

	/**
	 * Holds 54 identifiers in group 0x03 with the base 0x7F030000 = 2130903040. Entries 0x1A–0x33
	 * come first, then 0x00, then 0x34 and 0x35, then 0x01–0x19.
	 */
	public static final class Layout {
		public static final int layout7f03001a = 2130903066;
		public static final int layout7f03001b = 2130903067;
		public static final int layout7f03001c = 2130903068;
		public static final int layout7f03001d = 2130903069;
		public static final int layout7f03001e = 2130903070;
		public static final int layout7f03001f = 2130903071;
		public static final int layout7f030020 = 2130903072;
		public static final int layout7f030021 = 2130903073;
		public static final int layout7f030022 = 2130903074;
		public static final int layout7f030023 = 2130903075;
		public static final int layout7f030024 = 2130903076;
		public static final int layout7f030025 = 2130903077;
		public static final int layout7f030026 = 2130903078;
		public static final int layout7f030027 = 2130903079;
		public static final int layout7f030028 = 2130903080;
		public static final int layout7f030029 = 2130903081;
		public static final int layout7f03002a = 2130903082;
		public static final int layout7f03002b = 2130903083;
		public static final int layout7f03002c = 2130903084;
		public static final int layout7f03002d = 2130903085;
		public static final int layout7f03002e = 2130903086;
		public static final int layout7f03002f = 2130903087;
		public static final int layout7f030030 = 2130903088;
		public static final int layout7f030031 = 2130903089;
		public static final int layout7f030032 = 2130903090;
		public static final int layout7f030033 = 2130903091;
		/**
		 * Entry 0 is declared between 0x33 and 0x34, and its value equals the base 2130903040.
		 */
		public static final int layout7f030000 = 2130903040;
		public static final int layout7f030034 = 2130903092;
		/**
		 * Entry 0x35 = 53 gives 2130903040 + 53 = 2130903093, the highest layout value declared.
		 */
		public static final int layout7f030035 = 2130903093;
		public static final int layout7f030001 = 2130903041;
		public static final int layout7f030002 = 2130903042;
		public static final int layout7f030003 = 2130903043;
		public static final int layout7f030004 = 2130903044;
		public static final int layout7f030005 = 2130903045;
		public static final int layout7f030006 = 2130903046;
		public static final int layout7f030007 = 2130903047;
		public static final int layout7f030008 = 2130903048;
		public static final int layout7f030009 = 2130903049;
		public static final int layout7f03000a = 2130903050;
		public static final int layout7f03000b = 2130903051;
		public static final int layout7f03000c = 2130903052;
		public static final int layout7f03000d = 2130903053;
		public static final int layout7f03000e = 2130903054;
		public static final int layout7f03000f = 2130903055;
		public static final int layout7f030010 = 2130903056;
		public static final int layout7f030011 = 2130903057;
		public static final int layout7f030012 = 2130903058;
		public static final int layout7f030013 = 2130903059;
		public static final int layout7f030014 = 2130903060;
		public static final int layout7f030015 = 2130903061;
		public static final int layout7f030016 = 2130903062;
		public static final int layout7f030017 = 2130903063;
		public static final int layout7f030018 = 2130903064;
		public static final int layout7f030019 = 2130903065;
	}

	/**
	 * Holds a single identifier in group 0x0A. Its value is 2130706432 + 10 × 65536 + 0 =
	 * 2131361792.
	 */
	public static final class Bool {
		public static final int bool7f0a0000 = 2131361792;
	}

	/**
	 * Holds 20 identifiers in group 0x08, based at 2130706432 + 8 × 65536 = 2131230720. Their
	 * entries run from 0x00 to 0x13, with each appearing once.
	 */
	public static final class Id {
		public static final int id7f080002 = 2131230722;
		public static final int id7f080000 = 2131230720;
		/**
		 * Entry 0x13 = 19 gives 2131230720 + 19 = 2131230739, the highest id value.
		 */
		public static final int id7f080013 = 2131230739;
		public static final int id7f080001 = 2131230721;
		public static final int id7f08000c = 2131230732;
		public static final int id7f080010 = 2131230736;
		public static final int id7f08000f = 2131230735;
		public static final int id7f08000e = 2131230734;
		public static final int id7f080009 = 2131230729;
		public static final int id7f08000d = 2131230733;
		public static final int id7f080007 = 2131230727;
		public static final int id7f080008 = 2131230728;
		public static final int id7f080006 = 2131230726;
		public static final int id7f080003 = 2131230723;
		public static final int id7f080005 = 2131230725;
		public static final int id7f080004 = 2131230724;
		public static final int id7f08000a = 2131230730;
		public static final int id7f08000b = 2131230731;
		public static final int id7f080011 = 2131230737;
		public static final int id7f080012 = 2131230738;
	}

	/**
	 * Holds 16 identifiers in group 0x09, based at 2130706432 + 9 × 65536 = 2131296256. Their
	 * entries run from 0x00 to 0x0F, with each appearing once.
	 */
	public static final class Menu {
		public static final int menu7f090000 = 2131296256;
		public static final int menu7f090001 = 2131296257;
		public static final int menu7f090008 = 2131296264;
		public static final int menu7f090009 = 2131296265;
		public static final int menu7f090006 = 2131296262;
		public static final int menu7f090002 = 2131296258;
		public static final int menu7f09000a = 2131296266;
		public static final int menu7f09000b = 2131296267;
		public static final int menu7f09000d = 2131296269;
		public static final int menu7f09000e = 2131296270;
		/**
		 * Entry 0x0F = 15 gives 2131296256 + 15 = 2131296271, the highest menu value.
		 */
		public static final int menu7f09000f = 2131296271;
		public static final int menu7f090005 = 2131296261;
		public static final int menu7f090004 = 2131296260;
		public static final int menu7f09000c = 2131296268;
		public static final int menu7f090003 = 2131296259;
		public static final int menu7f090007 = 2131296263;
	}

	/**
	 * Unlike the other groups, the int fields here are array positions, not packed identifiers.
	 * The two arrays list packed attribute values from the Attr group. An index field named after
	 * an attribute holds that attribute's position in whichever array contains it. Positions
	 * repeat across arrays, so index7f010004 and index7f010000 are both 0. An index must be used
	 * only with its own array, or it reads a different attribute.
	 */
	public static final class Styleable {
		// Positions of single attributes within the attribute arrays below.
		public static final int index7f010004 = 0;
		/**
		 * 0x10 − 4 = 12, so this index picks the 13th and last element of attrs7f010004, which is
		 * 2130771984.
		 */
		public static final int index7f010010 = 12;
		public static final int index7f01000e = 10;
		public static final int index7f01000f = 11;
		public static final int index7f01000c = 8;
		public static final int index7f01000d = 9;
		/**
		 * 0x0B − 4 = 7, so position 7 of attrs7f010004 holds 2130771979.
		 */
		public static final int index7f01000b = 7;
		public static final int index7f010006 = 2;
		public static final int index7f010005 = 1;
		public static final int index7f010007 = 3;
		public static final int index7f01000a = 6;
		public static final int index7f010008 = 4;
		public static final int index7f010009 = 5;
		/**
		 * This index and the three after it belong to attrs7f010000. That array starts at entry 0,
		 * so each position equals the entry number.
		 */
		public static final int index7f010001 = 1;
		public static final int index7f010003 = 3;
		public static final int index7f010002 = 2;
		public static final int index7f010000 = 0;
		/**
		 * Holds 13 elements in ascending order, 0x7F010004 through 0x7F010010. They are written as
		 * literals and not as references to the Attr fields, so a changed Attr value has to be
		 * changed here by hand. Any reordering must also be matched in the index fields above. The
		 * final modifier fixes only the array reference, so readers rely on the elements keeping
		 * this order.
		 */
		public static final int[] attrs7f010004 = {2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
				2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984};
		/**
		 * Holds four elements in ascending order, 0x7F010000 through 0x7F010003. For example,
		 * index7f010002 = 2 selects 2130771970, which equals Attr.attr7f010002.
		 */
		public static final int[] attrs7f010000 = {2130771968, 2130771969, 2130771970, 2130771971};
	}
}
