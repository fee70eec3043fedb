/*
 * Holds integer identifiers for styles, one public static final int per style name inside the
 * nested class style, so other code can pass a style by name wherever an int marked @StyleRes is
 * expected. There are no methods and no shared mutable state; callers only read the fields. The
 * 1033 values run without a gap from 1 to 1033 in the same order as the names. The names are
 * sorted by character code, so each value is distinct, none is 0, and a name's position in the
 * list gives its number.
 */
package com.sydato.ui;

import androidx.annotation.StyleRes;

/**
 * Acts only as an outer holder: it declares no fields or methods of its own, so every constant is
 * reached as R3.style.Name. Being final it cannot be subclassed. With no constructor declared,
 * Java supplies a public no-argument one, but an instance would carry no state and nothing here
 * needs one.
 */
public final class R3 {

    /**
     * Collects every style constant under one name; as a static nested class it is usable without
     * any R3 instance. The sort rule used throughout is plain character-code order: capitals
     * (codes 65 to 90) come before the underscore (95), which comes before small letters (97 to
     * 122). That is why all 1005 capitalised names take values 1 to 1005 and the 28 lower-case
     * names take 1006 to 1033.
     */
    public static final class style {

        @StyleRes
        public final static int AccountProviderHeaderText = 1;

        /**
         * ActionBarMenuText (2) and ActionBarTitleText (3) precede ActionBar_SubtitleTextStyle
         * (4): after the shared prefix ActionBar, the letters M and T have lower codes than the
         * underscore. A new name such as ActionBarX would therefore also land before the
         * underscore form, not after it.
         */
        @StyleRes
        public final static int ActionBarMenuText = 2;

        /**
         * Each field is a static final int set from a literal, which makes it a constant
         * expression. It may serve as a case label in a switch or as an annotation value, and
         * javac copies the number into every class that reads it instead of loading the field at
         * run time.
         */
        @StyleRes
        public final static int ActionBarTitleText = 3;

        @StyleRes
        public final static int ActionBar_SubtitleTextStyle = 4;

        /**
         * The pair 5 and 6 shows the prefix rule that recurs everywhere below: a name always sorts
         * directly before any longer name that begins with it. AlertDialog_AppCompat therefore
         * precedes AlertDialog_AppCompat_Light.
         */
        @StyleRes
        public final static int AlertDialog_AppCompat = 5;

        @StyleRes
        public final static int AlertDialog_AppCompat_Light = 6;

        /**
         * Animation_ names (7 to 10) come before Animations (11) even though Animations is the
         * shorter name. At the tenth character the underscore (95) is lower than s (115). The two
         * families share a stem, but nothing ties their values together.
         */
        @StyleRes
        public final static int Animation_AppCompat_Dialog = 7;

        @StyleRes
        public final static int Animation_AppCompat_DropDownUp = 8;

        @StyleRes
        public final static int Animation_AppCompat_Tooltip = 9;

        @StyleRes
        public final static int Animation_Design_BottomSheetDialog = 10;

        /**
         * Animations and its eleven suffixed forms fill 11 to 22. PopDownMenu (14 to 17) sorts
         * before PopUpMenu (18 to 21) because D is below U. Within each family the bare form comes
         * first, for example Animations_PopDownMenu at 14, followed by its _Center, _Left and
         * _Right variants in that alphabetical order.
         */
        @StyleRes
        public final static int Animations = 11;

        @StyleRes
        public final static int Animations_DropDownDown = 12;

        @StyleRes
        public final static int Animations_DropDownMenu = 13;

        @StyleRes
        public final static int Animations_PopDownMenu = 14;

        @StyleRes
        public final static int Animations_PopDownMenu_Center = 15;

        @StyleRes
        public final static int Animations_PopDownMenu_Left = 16;

        @StyleRes
        public final static int Animations_PopDownMenu_Right = 17;

        @StyleRes
        public final static int Animations_PopUpMenu = 18;

        @StyleRes
        public final static int Animations_PopUpMenu_Center = 19;

        @StyleRes
        public final static int Animations_PopUpMenu_Left = 20;

        @StyleRes
        public final static int Animations_PopUpMenu_Right = 21;

        @StyleRes
        public final static int Animations_PopUpWindow_ArrowUp = 22;

        @StyleRes
        public final static int AppBgd = 23;

        @StyleRes
        public final static int AppBgdIconPrimary = 24;

        @StyleRes
        public final static int AppBgd_Adjusted = 25;

        /**
         * The five AppHome names take 26 to 30. Within them the plain header text sits at 26, its
         * _Primary form at 27 and _Primary_ViewAll at 28, following the prefix rule. Collapsed
         * (29) precedes Expanded (30) because C is below E.
         */
        @StyleRes
        public final static int AppHomeHeaderText = 26;

        @StyleRes
        public final static int AppHomeHeaderText_Primary = 27;

        @StyleRes
        public final static int AppHomeHeaderText_Primary_ViewAll = 28;

        @StyleRes
        public final static int AppHomeTitleCollapsed = 29;

        @StyleRes
        public final static int AppHomeTitleExpanded = 30;

        /**
         * Badge (31) and Badge_Drawer (32) differ from the lower-case badge (1008) only by case.
         * Java identifiers are case-sensitive, so these are three distinct fields. A caller that
         * types the wrong case gets a different number with no compile error.
         */
        @StyleRes
        public final static int Badge = 31;

        @StyleRes
        public final static int Badge_Drawer = 32;

        /**
         * BaseLockView (33 to 35) sorts ahead of the whole Base_ run because L (76) is below the
         * underscore. LockView (553) is a separate constant elsewhere in the table, with no
         * numeric link to these three.
         */
        @StyleRes
        public final static int BaseLockView = 33;

        @StyleRes
        public final static int BaseLockView_Small = 34;

        @StyleRes
        public final static int BaseLockView_Small_Row = 35;

        /**
         * The Base_ block is the longest run: 193 constants from 36 to 228. Inside it, AlertDialog
         * (36, 37), Animation (38 to 40), CardView (41) and the two DialogWindowTitle names (42,
         * 43) come before TextAppearance in simple letter order.
         */
        @StyleRes
        public final static int Base_AlertDialog_AppCompat = 36;

        @StyleRes
        public final static int Base_AlertDialog_AppCompat_Light = 37;

        @StyleRes
        public final static int Base_Animation_AppCompat_Dialog = 38;

        @StyleRes
        public final static int Base_Animation_AppCompat_DropDownUp = 39;

        @StyleRes
        public final static int Base_Animation_AppCompat_Tooltip = 40;

        @StyleRes
        public final static int Base_CardView = 41;

        /**
         * Base_DialogWindowTitleBackground_AppCompat (42) precedes
         * Base_DialogWindowTitle_AppCompat (43). After the common DialogWindowTitle, the capital B
         * beats the underscore, so the longer name wins the earlier slot.
         */
        @StyleRes
        public final static int Base_DialogWindowTitleBackground_AppCompat = 42;

        @StyleRes
        public final static int Base_DialogWindowTitle_AppCompat = 43;

        /**
         * Base_TextAppearance spans 48 values, 44 to 91. The AppCompat forms take 44 to 88,
         * followed by the three Widget forms at 89 to 91. Each _Inverse variant sits right after
         * its plain form, for example Large at 55 and Large_Inverse at 56.
         */
        @StyleRes
        public final static int Base_TextAppearance_AppCompat = 44;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Body1 = 45;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Body2 = 46;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Button = 47;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Caption = 48;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Display1 = 49;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Display2 = 50;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Display3 = 51;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Display4 = 52;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Headline = 53;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Inverse = 54;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Large = 55;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Large_Inverse = 56;

        /**
         * The Light_Widget_PopupMenu pair (57, 58) sits between Large_Inverse (56) and Medium (59)
         * because the comparison happens at the letter after AppCompat_, where Li falls between La
         * and Me. It is not grouped with the Widget_PopupMenu forms at 85 and 86.
         */
        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 57;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 58;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Medium = 59;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Medium_Inverse = 60;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Menu = 61;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_SearchResult = 62;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 63;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_SearchResult_Title = 64;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Small = 65;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Small_Inverse = 66;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Subhead = 67;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Subhead_Inverse = 68;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Title = 69;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Title_Inverse = 70;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Tooltip = 71;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 72;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 73;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 74;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 75;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 76;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 77;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 78;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_Button = 79;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 80;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 81;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 82;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 83;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 84;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 85;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 86;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_Switch = 87;

        @StyleRes
        public final static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 88;

        @StyleRes
        public final static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 89;

        @StyleRes
        public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 90;

        @StyleRes
        public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 91;

        /**
         * Base_ThemeOverlay (92 to 100) precedes Base_Theme_ (101 to 131): at the character after
         * Base_Theme, capital O (79) is below the underscore. Code that expects overlays to follow
         * their themes numerically will find the reverse.
         */
        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat = 92;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_ActionBar = 93;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_Dark = 94;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 95;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_Dialog = 96;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 97;

        @StyleRes
        public final static int Base_ThemeOverlay_AppCompat_Light = 98;

        @StyleRes
        public final static int Base_ThemeOverlay_MaterialComponents_Dialog = 99;

        @StyleRes
        public final static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 100;

        /**
         * Base_Theme_ holds 31 constants. The AppCompat forms take 101 to 114 and the
         * MaterialComponents forms take 115 to 131. In each group, names containing DarkActionBar
         * sort before Dialog names because a comes before i.
         */
        @StyleRes
        public final static int Base_Theme_AppCompat = 101;

        @StyleRes
        public final static int Base_Theme_AppCompat_CompactMenu = 102;

        @StyleRes
        public final static int Base_Theme_AppCompat_Dialog = 103;

        @StyleRes
        public final static int Base_Theme_AppCompat_DialogWhenLarge = 104;

        @StyleRes
        public final static int Base_Theme_AppCompat_Dialog_Alert = 105;

        @StyleRes
        public final static int Base_Theme_AppCompat_Dialog_FixedSize = 106;

        @StyleRes
        public final static int Base_Theme_AppCompat_Dialog_MinWidth = 107;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light = 108;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_DarkActionBar = 109;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_Dialog = 110;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_DialogWhenLarge = 111;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_Dialog_Alert = 112;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 113;

        @StyleRes
        public final static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 114;

        @StyleRes
        public final static int Base_Theme_MaterialComponents = 115;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Bridge = 116;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_CompactMenu = 117;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Dialog = 118;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_DialogWhenLarge = 119;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Dialog_Alert = 120;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Dialog_FixedSize = 121;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Dialog_MinWidth = 122;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light = 123;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_Bridge = 124;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_DarkActionBar = 125;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 126;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_Dialog = 127;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 128;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 129;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 130;

        @StyleRes
        public final static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 131;

        /**
         * The versioned Base_V names, 35 constants from 132 to 166, are ordered as text, not as
         * numbers. Digits compare one at a time, so V11, V12, V14, V21, V22, V23, V26 and V28 come
         * first, and V7 comes last because 7 (code 55) is above 2 (code 50).
         */
        @StyleRes
        public final static int Base_V11_Theme_AppCompat_Dialog = 132;

        @StyleRes
        public final static int Base_V11_Theme_AppCompat_Light_Dialog = 133;

        @StyleRes
        public final static int Base_V12_Widget_AppCompat_AutoCompleteTextView = 134;

        @StyleRes
        public final static int Base_V12_Widget_AppCompat_EditText = 135;

        @StyleRes
        public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 136;

        @StyleRes
        public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 137;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents = 138;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Bridge = 139;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Dialog = 140;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Light = 141;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Light_Bridge = 142;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 143;

        @StyleRes
        public final static int Base_V14_Theme_MaterialComponents_Light_Dialog = 144;

        @StyleRes
        public final static int Base_V21_ThemeOverlay_AppCompat_Dialog = 145;

        @StyleRes
        public final static int Base_V21_Theme_AppCompat = 146;

        @StyleRes
        public final static int Base_V21_Theme_AppCompat_Dialog = 147;

        @StyleRes
        public final static int Base_V21_Theme_AppCompat_Light = 148;

        @StyleRes
        public final static int Base_V21_Theme_AppCompat_Light_Dialog = 149;

        @StyleRes
        public final static int Base_V22_Theme_AppCompat = 150;

        @StyleRes
        public final static int Base_V22_Theme_AppCompat_Light = 151;

        @StyleRes
        public final static int Base_V23_Theme_AppCompat = 152;

        @StyleRes
        public final static int Base_V23_Theme_AppCompat_Light = 153;

        @StyleRes
        public final static int Base_V26_Theme_AppCompat = 154;

        @StyleRes
        public final static int Base_V26_Theme_AppCompat_Light = 155;

        @StyleRes
        public final static int Base_V26_Widget_AppCompat_Toolbar = 156;

        @StyleRes
        public final static int Base_V28_Theme_AppCompat = 157;

        @StyleRes
        public final static int Base_V28_Theme_AppCompat_Light = 158;

        /**
         * Base_V7 starts at 159, after Base_V28_Theme_AppCompat_Light at 158, which is a direct
         * result of text ordering. Anyone adding a Base_V8 name by the same rule would place it
         * after the V7 group, at the end of the versioned run.
         */
        @StyleRes
        public final static int Base_V7_ThemeOverlay_AppCompat_Dialog = 159;

        @StyleRes
        public final static int Base_V7_Theme_AppCompat = 160;

        @StyleRes
        public final static int Base_V7_Theme_AppCompat_Dialog = 161;

        @StyleRes
        public final static int Base_V7_Theme_AppCompat_Light = 162;

        @StyleRes
        public final static int Base_V7_Theme_AppCompat_Light_Dialog = 163;

        @StyleRes
        public final static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 164;

        @StyleRes
        public final static int Base_V7_Widget_AppCompat_EditText = 165;

        @StyleRes
        public final static int Base_V7_Widget_AppCompat_Toolbar = 166;

        /**
         * Base_Widget covers 62 values, 167 to 228. The AppCompat forms take 167 to 224.
         * Base_Widget_Design_TabLayout takes 225 and three MaterialComponents forms take 226 to
         * 228, since D precedes M.
         */
        @StyleRes
        public final static int Base_Widget_AppCompat_ActionBar = 167;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionBar_Solid = 168;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionBar_TabBar = 169;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionBar_TabText = 170;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionBar_TabView = 171;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionButton = 172;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionButton_CloseMode = 173;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionButton_Overflow = 174;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActionMode = 175;

        @StyleRes
        public final static int Base_Widget_AppCompat_ActivityChooserView = 176;

        @StyleRes
        public final static int Base_Widget_AppCompat_AutoCompleteTextView = 177;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button = 178;

        /**
         * Base_Widget_AppCompat_ButtonBar (179) and its AlertDialog form (180) sort before
         * Button_Borderless (181). After the shared stem Button, capital B is below the
         * underscore. So the bar names interrupt the Button_ variants, which then continue to 185.
         */
        @StyleRes
        public final static int Base_Widget_AppCompat_ButtonBar = 179;

        @StyleRes
        public final static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 180;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button_Borderless = 181;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button_Borderless_Colored = 182;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 183;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button_Colored = 184;

        @StyleRes
        public final static int Base_Widget_AppCompat_Button_Small = 185;

        @StyleRes
        public final static int Base_Widget_AppCompat_CompoundButton_CheckBox = 186;

        @StyleRes
        public final static int Base_Widget_AppCompat_CompoundButton_RadioButton = 187;

        @StyleRes
        public final static int Base_Widget_AppCompat_CompoundButton_Switch = 188;

        @StyleRes
        public final static int Base_Widget_AppCompat_DrawerArrowToggle = 189;

        @StyleRes
        public final static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 190;

        @StyleRes
        public final static int Base_Widget_AppCompat_DropDownItem_Spinner = 191;

        @StyleRes
        public final static int Base_Widget_AppCompat_EditText = 192;

        @StyleRes
        public final static int Base_Widget_AppCompat_ImageButton = 193;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar = 194;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar_Solid = 195;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 196;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar_TabText = 197;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 198;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_ActionBar_TabView = 199;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_PopupMenu = 200;

        @StyleRes
        public final static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 201;

        @StyleRes
        public final static int Base_Widget_AppCompat_ListMenuView = 202;

        @StyleRes
        public final static int Base_Widget_AppCompat_ListPopupWindow = 203;

        @StyleRes
        public final static int Base_Widget_AppCompat_ListView = 204;

        @StyleRes
        public final static int Base_Widget_AppCompat_ListView_DropDown = 205;

        @StyleRes
        public final static int Base_Widget_AppCompat_ListView_Menu = 206;

        @StyleRes
        public final static int Base_Widget_AppCompat_PopupMenu = 207;

        @StyleRes
        public final static int Base_Widget_AppCompat_PopupMenu_Overflow = 208;

        @StyleRes
        public final static int Base_Widget_AppCompat_PopupWindow = 209;

        @StyleRes
        public final static int Base_Widget_AppCompat_ProgressBar = 210;

        @StyleRes
        public final static int Base_Widget_AppCompat_ProgressBar_Horizontal = 211;

        @StyleRes
        public final static int Base_Widget_AppCompat_RatingBar = 212;

        @StyleRes
        public final static int Base_Widget_AppCompat_RatingBar_Indicator = 213;

        @StyleRes
        public final static int Base_Widget_AppCompat_RatingBar_Small = 214;

        @StyleRes
        public final static int Base_Widget_AppCompat_SearchView = 215;

        @StyleRes
        public final static int Base_Widget_AppCompat_SearchView_ActionBar = 216;

        @StyleRes
        public final static int Base_Widget_AppCompat_SeekBar = 217;

        @StyleRes
        public final static int Base_Widget_AppCompat_SeekBar_Discrete = 218;

        @StyleRes
        public final static int Base_Widget_AppCompat_Spinner = 219;

        @StyleRes
        public final static int Base_Widget_AppCompat_Spinner_Underlined = 220;

        @StyleRes
        public final static int Base_Widget_AppCompat_TextView = 221;

        @StyleRes
        public final static int Base_Widget_AppCompat_TextView_SpinnerItem = 222;

        @StyleRes
        public final static int Base_Widget_AppCompat_Toolbar = 223;

        @StyleRes
        public final static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 224;

        @StyleRes
        public final static int Base_Widget_Design_TabLayout = 225;

        @StyleRes
        public final static int Base_Widget_MaterialComponents_Chip = 226;

        @StyleRes
        public final static int Base_Widget_MaterialComponents_TextInputEditText = 227;

        @StyleRes
        public final static int Base_Widget_MaterialComponents_TextInputLayout = 228;

        /**
         * BrandedLaunchTheme (229) and LaunchTheme (521) share a suffix but are unrelated numbers.
         * Sorting uses the leading characters, so names that end alike can be hundreds of values
         * apart.
         */
        @StyleRes
        public final static int BrandedLaunchTheme = 229;

        @StyleRes
        public final static int Bullet = 230;

        @StyleRes
        public final static int Bullet_Row = 231;

        /**
         * The Button family spans 44 values, 232 to 275. Bare Button is 232. The joined names
         * ButtonGroupRow through ButtonText_Footer_Small take 233 to 239, and every Button_ name
         * follows from 240, because letters in a joined name sort before the underscore.
         */
        @StyleRes
        public final static int Button = 232;

        @StyleRes
        public final static int ButtonGroupRow = 233;

        @StyleRes
        public final static int ButtonPrimaryBgd = 234;

        @StyleRes
        public final static int ButtonPrimaryText = 235;

        @StyleRes
        public final static int ButtonText = 236;

        @StyleRes
        public final static int ButtonText_Footer = 237;

        @StyleRes
        public final static int ButtonText_Footer_Feed = 238;

        @StyleRes
        public final static int ButtonText_Footer_Small = 239;

        /**
         * Button_ variants run from 240 to 275, 36 constants. Single-word suffixes and their
         * extensions stay together by the prefix rule; for example Button_Flat at 245 is followed
         * by its Banner, Dialog, Large and Small forms through 252.
         */
        @StyleRes
        public final static int Button_Close = 240;

        @StyleRes
        public final static int Button_Cover = 241;

        @StyleRes
        public final static int Button_Danger = 242;

        @StyleRes
        public final static int Button_Danger_Large = 243;

        @StyleRes
        public final static int Button_Facebook = 244;

        @StyleRes
        public final static int Button_Flat = 245;

        @StyleRes
        public final static int Button_Flat_Banner = 246;

        @StyleRes
        public final static int Button_Flat_Dialog = 247;

        @StyleRes
        public final static int Button_Flat_Large = 248;

        @StyleRes
        public final static int Button_Flat_Small = 249;

        @StyleRes
        public final static int Button_Flat_Small_Icon_Danger = 250;

        @StyleRes
        public final static int Button_Flat_Small_Icon_Dark = 251;

        @StyleRes
        public final static int Button_Flat_Small_Icon_Light = 252;

        @StyleRes
        public final static int Button_NavBarBackground = 253;

        @StyleRes
        public final static int Button_Outline = 254;

        /**
         * The seven Button_Primary names take 255 to 261. Button_Primary_Large (256) and
         * Button_Primary_Large_Rectangular (257) come before NoPadding (258), Pill (260) and Small
         * (261) by letter order.
         */
        @StyleRes
        public final static int Button_Primary = 255;

        @StyleRes
        public final static int Button_Primary_Large = 256;

        @StyleRes
        public final static int Button_Primary_Large_Rectangular = 257;

        @StyleRes
        public final static int Button_Primary_NoPadding = 258;

        @StyleRes
        public final static int Button_Primary_NoPadding_Small = 259;

        @StyleRes
        public final static int Button_Primary_Pill = 260;

        @StyleRes
        public final static int Button_Primary_Small = 261;

        @StyleRes
        public final static int Button_ResponseError = 262;

        @StyleRes
        public final static int Button_Scanner = 263;

        @StyleRes
        public final static int Button_Secondary = 264;

        @StyleRes
        public final static int Button_Secondary_Large = 265;

        @StyleRes
        public final static int Button_Secondary_Small = 266;

        @StyleRes
        public final static int Button_Small = 267;

        @StyleRes
        public final static int Button_Small_Badge = 268;

        /**
         * Button_Toolbar and its five suffixed forms take 269 to 274, closing the group just
         * before Button_UpdateGuidebook at 275. A new Button_ name would be inserted among these
         * by letter order.
         */
        @StyleRes
        public final static int Button_Toolbar = 269;

        @StyleRes
        public final static int Button_Toolbar_Back = 270;

        @StyleRes
        public final static int Button_Toolbar_Close = 271;

        @StyleRes
        public final static int Button_Toolbar_SearchView = 272;

        @StyleRes
        public final static int Button_Toolbar_Secondary = 273;

        @StyleRes
        public final static int Button_Toolbar_UserViewButton = 274;

        @StyleRes
        public final static int Button_UpdateGuidebook = 275;

        @StyleRes
        public final static int CalendarWeek = 276;

        /**
         * Card spans 277 to 285. Bare Card is 277, then CardIcon (278, 279), CardView (280 to 282)
         * and the Card_ names (283 to 285), following I < V < _. Card_AppBgd and CardView_Dark are
         * unrelated constants despite the shared stem.
         */
        @StyleRes
        public final static int Card = 277;

        @StyleRes
        public final static int CardIcon = 278;

        @StyleRes
        public final static int CardIcon_SubText = 279;

        @StyleRes
        public final static int CardView = 280;

        @StyleRes
        public final static int CardView_Dark = 281;

        @StyleRes
        public final static int CardView_Light = 282;

        @StyleRes
        public final static int Card_AppBgd = 283;

        @StyleRes
        public final static int Card_Banner = 284;

        @StyleRes
        public final static int Card_Interact = 285;

        @StyleRes
        public final static int ChatImageLoadingError = 286;

        /**
         * Checkmark and its three variants take 287 to 290. Chevron follows at 291 and 292 because
         * the e in Chevron sorts after the e in Checkmark only at the next differing letter: v
         * beats c.
         */
        @StyleRes
        public final static int Checkmark = 287;

        @StyleRes
        public final static int Checkmark_AppBgd = 288;

        @StyleRes
        public final static int Checkmark_Card = 289;

        @StyleRes
        public final static int Checkmark_Row = 290;

        @StyleRes
        public final static int Chevron = 291;

        @StyleRes
        public final static int Chevron_Drawer = 292;

        /**
         * CollapsingToolbar (293) and CollapsingToolbar_Event (294) are separate from
         * Widget_Design_CollapsingToolbar (962) and from
         * TextAppearance_Design_CollapsingToolbar_Expanded (723). Each holds its own value.
         */
        @StyleRes
        public final static int CollapsingToolbar = 293;

        @StyleRes
        public final static int CollapsingToolbar_Event = 294;

        @StyleRes
        public final static int DayViewStyle = 295;

        @StyleRes
        public final static int DiscoveryCategoryTitleRow = 296;

        @StyleRes
        public final static int DrawerAccountText = 297;

        @StyleRes
        public final static int Elastic = 298;

        /**
         * EmptyState (299 to 302) precedes EmptyViewText (303 to 310) because S is below V. Within
         * EmptyViewText the _Dark branch (304 to 306) comes before _Main (307, 308) and _Sub (309,
         * 310), each followed by its own nested forms.
         */
        @StyleRes
        public final static int EmptyState = 299;

        @StyleRes
        public final static int EmptyState_Card = 300;

        @StyleRes
        public final static int EmptyState_Dark = 301;

        @StyleRes
        public final static int EmptyState_Transparent = 302;

        @StyleRes
        public final static int EmptyViewText = 303;

        @StyleRes
        public final static int EmptyViewText_Dark = 304;

        @StyleRes
        public final static int EmptyViewText_Dark_Main = 305;

        @StyleRes
        public final static int EmptyViewText_Dark_Sub = 306;

        @StyleRes
        public final static int EmptyViewText_Main = 307;

        @StyleRes
        public final static int EmptyViewText_Main_Card = 308;

        @StyleRes
        public final static int EmptyViewText_Sub = 309;

        @StyleRes
        public final static int EmptyViewText_Sub_Card = 310;

        @StyleRes
        public final static int Fade = 311;

        /**
         * FeedBanner (312 to 316) and FeedText (317 to 326) divide at the B/T boundary. FeedText
         * takes ten slots, ordered from _Alert through _Title, with _Sub (324) immediately before
         * _Subtitle (325) by the prefix rule.
         */
        @StyleRes
        public final static int FeedBanner = 312;

        @StyleRes
        public final static int FeedBanner_Icon = 313;

        @StyleRes
        public final static int FeedBanner_Main = 314;

        @StyleRes
        public final static int FeedBanner_Overlay = 315;

        @StyleRes
        public final static int FeedBanner_Sub = 316;

        @StyleRes
        public final static int FeedText = 317;

        @StyleRes
        public final static int FeedText_Alert = 318;

        @StyleRes
        public final static int FeedText_Comment = 319;

        @StyleRes
        public final static int FeedText_Footer = 320;

        @StyleRes
        public final static int FeedText_Link = 321;

        @StyleRes
        public final static int FeedText_Main = 322;

        @StyleRes
        public final static int FeedText_Message = 323;

        @StyleRes
        public final static int FeedText_Sub = 324;

        @StyleRes
        public final static int FeedText_Subtitle = 325;

        @StyleRes
        public final static int FeedText_Title = 326;

        /**
         * Font and Font_Bold take 327 and 328. The footer names at 329 to 331 follow because o is
         * below o only in the first two letters; the decision falls on n (110) versus o (111) at
         * the third.
         */
        @StyleRes
        public final static int Font = 327;

        @StyleRes
        public final static int Font_Bold = 328;

        @StyleRes
        public final static int FooterBgd = 329;

        @StyleRes
        public final static int FooterButton = 330;

        @StyleRes
        public final static int FooterButton_Inverse = 331;

        @StyleRes
        public final static int GuideHeader = 332;

        @StyleRes
        public final static int GuideHeader_Main = 333;

        @StyleRes
        public final static int GuideHeader_Sub = 334;

        @StyleRes
        public final static int GuideIcon = 335;

        @StyleRes
        public final static int GuideIcon_AppBgd = 336;

        @StyleRes
        public final static int GuideIcon_Card = 337;

        @StyleRes
        public final static int GuideIcon_Cover = 338;

        @StyleRes
        public final static int GuideIcon_Row = 339;

        @StyleRes
        public final static int GuidebookActionbar = 340;

        @StyleRes
        public final static int GuidebookActionbar_Transparent = 341;

        /**
         * GuidebookTheme holds 42 constants, 342 to 383. Its capitalised suffixes run from
         * ActionBar to ToolbarSpinner (379). The lower-case suffixes list_header_base,
         * schedule_section_title and two section_title forms fill 380 to 383, because small
         * letters sort after all capitals.
         */
        @StyleRes
        public final static int GuidebookTheme = 342;

        @StyleRes
        public final static int GuidebookTheme_ActionBar = 343;

        @StyleRes
        public final static int GuidebookTheme_ActionBar_Transparent = 344;

        @StyleRes
        public final static int GuidebookTheme_ActionBar_Transparent_Dark = 345;

        @StyleRes
        public final static int GuidebookTheme_ActionBar_Transparent_Light = 346;

        @StyleRes
        public final static int GuidebookTheme_Base_Dialog = 347;

        @StyleRes
        public final static int GuidebookTheme_Base_Dialog_TitleText = 348;

        @StyleRes
        public final static int GuidebookTheme_Dialog = 349;

        @StyleRes
        public final static int GuidebookTheme_Dialog_Alert = 350;

        @StyleRes
        public final static int GuidebookTheme_Dialog_Body = 351;

        @StyleRes
        public final static int GuidebookTheme_Dialog_ButtonContainer = 352;

        @StyleRes
        public final static int GuidebookTheme_Dialog_Selectable = 353;

        @StyleRes
        public final static int GuidebookTheme_Dialog_SubtitleText = 354;

        @StyleRes
        public final static int GuidebookTheme_Dialog_TextAppearance = 355;

        @StyleRes
        public final static int GuidebookTheme_Dialog_TitleText = 356;

        @StyleRes
        public final static int GuidebookTheme_Dialog_TitleTextAppearance = 357;

        @StyleRes
        public final static int GuidebookTheme_DropDownItemTextAppearance = 358;

        @StyleRes
        public final static int GuidebookTheme_DropDownItemTextAppearance_AppBgd = 359;

        @StyleRes
        public final static int GuidebookTheme_DropdownListItem = 360;

        @StyleRes
        public final static int GuidebookTheme_ListView_DropDown = 361;

        /**
         * GuidebookTheme_NoActionBar and its ten variants take 362 to 372. The Overlay chain nests
         * up to four levels deep, such as NoBackgroundDim_RowBgd_TranslucentStatus at 369, yet
         * each step is still a single consecutive slot placed by letter order.
         */
        @StyleRes
        public final static int GuidebookTheme_NoActionBar = 362;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay = 363;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_DownloadDetails = 364;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim = 365;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim_NavbarBgd = 366;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim_NoAnimation = 367;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim_RowBgd = 368;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim_RowBgd_TranslucentStatus = 369;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Overlay_NoBackgroundDim_TranslucentStatus = 370;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_TranslucentStatus = 371;

        @StyleRes
        public final static int GuidebookTheme_NoActionBar_Transparent = 372;

        @StyleRes
        public final static int GuidebookTheme_SearchView = 373;

        @StyleRes
        public final static int GuidebookTheme_SpinnerItemStyle = 374;

        @StyleRes
        public final static int GuidebookTheme_TextAppearance = 375;

        @StyleRes
        public final static int GuidebookTheme_TextAppearance_Subhead = 376;

        @StyleRes
        public final static int GuidebookTheme_TextAppearance_Widget = 377;

        @StyleRes
        public final static int GuidebookTheme_Toolbar = 378;

        @StyleRes
        public final static int GuidebookTheme_ToolbarSpinner = 379;

        /**
         * The lower-case suffixes here (380 to 382) are distinct from the top-level list, schedule
         * and section names at 1025, 1030 and 1031. Reading GuidebookTheme_section_title gives
         * 382, not 1031.
         */
        @StyleRes
        public final static int GuidebookTheme_list_header_base = 380;

        @StyleRes
        public final static int GuidebookTheme_schedule_section_title = 381;

        @StyleRes
        public final static int GuidebookTheme_section_title = 382;

        @StyleRes
        public final static int GuidebookTheme_section_title_refresh = 383;

        /**
         * GuidebookWidget covers 79 constants, 384 to 462, the largest single family outside
         * Base_, TextAppearance and Widget_. The ActionButton_Overflow forms (387 to 390) come
         * before AlphabetScroller (391) and AppBgdRow (392), because c is below l and l is below
         * p.
         */
        @StyleRes
        public final static int GuidebookWidget = 384;

        @StyleRes
        public final static int GuidebookWidget_ActionButton = 385;

        @StyleRes
        public final static int GuidebookWidget_ActionButton_CloseMode = 386;

        @StyleRes
        public final static int GuidebookWidget_ActionButton_Overflow = 387;

        @StyleRes
        public final static int GuidebookWidget_ActionButton_Overflow_Dark = 388;

        @StyleRes
        public final static int GuidebookWidget_ActionButton_Overflow_Light = 389;

        @StyleRes
        public final static int GuidebookWidget_ActionButton_Overflow_Transparent = 390;

        @StyleRes
        public final static int GuidebookWidget_AlphabetScroller = 391;

        @StyleRes
        public final static int GuidebookWidget_AppBgdRow = 392;

        @StyleRes
        public final static int GuidebookWidget_Card = 393;

        @StyleRes
        public final static int GuidebookWidget_Card_Overlay = 394;

        @StyleRes
        public final static int GuidebookWidget_Checkbox = 395;

        @StyleRes
        public final static int GuidebookWidget_Checkbox_Row = 396;

        @StyleRes
        public final static int GuidebookWidget_DrawerRow = 397;

        @StyleRes
        public final static int GuidebookWidget_DropDownIcon = 398;

        /**
         * The EditText forms take fourteen values, 399 to 412. Nested variants stay attached to
         * their parent by the prefix rule, for example _Email at 402 followed by _Email_Card at
         * 403, and _Transparent at 411 followed by _Transparent_NoMaxLines at 412.
         */
        @StyleRes
        public final static int GuidebookWidget_EditText = 399;

        @StyleRes
        public final static int GuidebookWidget_EditText_ActionBar = 400;

        @StyleRes
        public final static int GuidebookWidget_EditText_AdHocEvent = 401;

        @StyleRes
        public final static int GuidebookWidget_EditText_Email = 402;

        @StyleRes
        public final static int GuidebookWidget_EditText_Email_Card = 403;

        @StyleRes
        public final static int GuidebookWidget_EditText_ErrorInfo = 404;

        @StyleRes
        public final static int GuidebookWidget_EditText_Layer = 405;

        @StyleRes
        public final static int GuidebookWidget_EditText_NormalImeOption = 406;

        @StyleRes
        public final static int GuidebookWidget_EditText_Password = 407;

        @StyleRes
        public final static int GuidebookWidget_EditText_Password_Card = 408;

        @StyleRes
        public final static int GuidebookWidget_EditText_SingleLine = 409;

        @StyleRes
        public final static int GuidebookWidget_EditText_SingleLine_EditSettings = 410;

        @StyleRes
        public final static int GuidebookWidget_EditText_Transparent = 411;

        @StyleRes
        public final static int GuidebookWidget_EditText_Transparent_NoMaxLines = 412;

        @StyleRes
        public final static int GuidebookWidget_ListPopupWindow = 413;

        @StyleRes
        public final static int GuidebookWidget_ListView = 414;

        @StyleRes
        public final static int GuidebookWidget_PopupList = 415;

        @StyleRes
        public final static int GuidebookWidget_PopupMenu_Overflow = 416;

        @StyleRes
        public final static int GuidebookWidget_RadioButton_Row = 417;

        @StyleRes
        public final static int GuidebookWidget_RatingBar_Dialog = 418;

        @StyleRes
        public final static int GuidebookWidget_RatingBar_Row = 419;

        @StyleRes
        public final static int GuidebookWidget_Row = 420;

        @StyleRes
        public final static int GuidebookWidget_Row_Card = 421;

        @StyleRes
        public final static int GuidebookWidget_Row_Layer = 422;

        @StyleRes
        public final static int GuidebookWidget_Scroller = 423;

        @StyleRes
        public final static int GuidebookWidget_Search = 424;

        /**
         * SnackBar (425) is followed by SnackBarButton (426) and SnackBarButton_Primary (427)
         * before SnackBar_MultiLine (428). The joined capital B sorts below the underscore, so the
         * button names sit inside the SnackBar variants rather than after them.
         */
        @StyleRes
        public final static int GuidebookWidget_SnackBar = 425;

        @StyleRes
        public final static int GuidebookWidget_SnackBarButton = 426;

        @StyleRes
        public final static int GuidebookWidget_SnackBarButton_Primary = 427;

        @StyleRes
        public final static int GuidebookWidget_SnackBar_MultiLine = 428;

        @StyleRes
        public final static int GuidebookWidget_SnackBar_MultiLine_Primary = 429;

        @StyleRes
        public final static int GuidebookWidget_SnackBar_SingleLine = 430;

        @StyleRes
        public final static int GuidebookWidget_SnackBar_SingleLine_Primary = 431;

        @StyleRes
        public final static int GuidebookWidget_SnackBar_SlidingSnackbar = 432;

        /**
         * Spinner names fill 433 to 440. SpinnerDropDown (434) and SpinnerItem (435) precede
         * Spinner_Card (436), and the separate Spinner_DropDown forms take 438 to 440.
         * SpinnerDropDown and Spinner_DropDown are different fields with values 434 and 438.
         */
        @StyleRes
        public final static int GuidebookWidget_Spinner = 433;

        @StyleRes
        public final static int GuidebookWidget_SpinnerDropDown = 434;

        @StyleRes
        public final static int GuidebookWidget_SpinnerItem = 435;

        @StyleRes
        public final static int GuidebookWidget_Spinner_Card = 436;

        @StyleRes
        public final static int GuidebookWidget_Spinner_Dialog = 437;

        @StyleRes
        public final static int GuidebookWidget_Spinner_DropDown = 438;

        @StyleRes
        public final static int GuidebookWidget_Spinner_DropDown_ActionBar = 439;

        @StyleRes
        public final static int GuidebookWidget_Spinner_DropDown_AdminLocation = 440;

        @StyleRes
        public final static int GuidebookWidget_Switch = 441;

        @StyleRes
        public final static int GuidebookWidget_Switch_Row = 442;

        @StyleRes
        public final static int GuidebookWidget_Tab = 443;

        @StyleRes
        public final static int GuidebookWidget_Tab_Navbar = 444;

        @StyleRes
        public final static int GuidebookWidget_TextFieldBox = 445;

        @StyleRes
        public final static int GuidebookWidget_TextFieldBoxSearch = 446;

        @StyleRes
        public final static int GuidebookWidget_TextFieldBoxSearch_Navbar = 447;

        @StyleRes
        public final static int GuidebookWidget_TextFieldBox_Card = 448;

        @StyleRes
        public final static int GuidebookWidget_TextInputLayout = 449;

        @StyleRes
        public final static int GuidebookWidget_TextInputLayout_Box = 450;

        @StyleRes
        public final static int GuidebookWidget_TextInputLayout_Password = 451;

        @StyleRes
        public final static int GuidebookWidget_TextView = 452;

        @StyleRes
        public final static int GuidebookWidget_TextView_SingleLine = 453;

        @StyleRes
        public final static int GuidebookWidget_TextView_SingleLine_AdHocEvent = 454;

        /**
         * The GuidebookWidget Toolbar names take 455 to 462 and end the family.
         * Toolbar_Transparent (462) is the last slot before Header (463), so a new name sorting
         * after it would shift Header and everything later if the run were kept gapless.
         */
        @StyleRes
        public final static int GuidebookWidget_Toolbar = 455;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_AppBgd = 456;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_Button_Navigation = 457;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_Button_Navigation_Transparent = 458;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_Cover = 459;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_NoNavigation = 460;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_NoNavigation_InputBgd = 461;

        @StyleRes
        public final static int GuidebookWidget_Toolbar_Transparent = 462;

        /**
         * Header (463) and Header_Base (464) are unrelated to baseHeaderText (1009) and
         * MobileAdminHeader (554). As with other shared stems, only the leading characters decide
         * placement.
         */
        @StyleRes
        public final static int Header = 463;

        @StyleRes
        public final static int Header_Base = 464;

        @StyleRes
        public final static int HighlightBgd = 465;

        @StyleRes
        public final static int HomeCard = 466;

        @StyleRes
        public final static int HomeCard_NoMargin = 467;

        /**
         * Icon spans 34 values, 468 to 501. Icon is 468, IconButton is 469, and the 32 Icon_ forms
         * follow from 470. Icon_Button (474, 475) and IconButton (469) are separate fields that
         * differ only by the underscore.
         */
        @StyleRes
        public final static int Icon = 468;

        @StyleRes
        public final static int IconButton = 469;

        @StyleRes
        public final static int Icon_AppBgd = 470;

        @StyleRes
        public final static int Icon_AppBgd_Primary = 471;

        @StyleRes
        public final static int Icon_AppBgd_Secondary = 472;

        @StyleRes
        public final static int Icon_Banner = 473;

        @StyleRes
        public final static int Icon_Button = 474;

        @StyleRes
        public final static int Icon_Button_Primary = 475;

        @StyleRes
        public final static int Icon_Card = 476;

        @StyleRes
        public final static int Icon_Card_Primary = 477;

        @StyleRes
        public final static int Icon_Card_Secondary = 478;

        @StyleRes
        public final static int Icon_Card_Text = 479;

        @StyleRes
        public final static int Icon_Card_Text_Main = 480;

        @StyleRes
        public final static int Icon_Card_Text_Sub = 481;

        @StyleRes
        public final static int Icon_Danger = 482;

        @StyleRes
        public final static int Icon_Drawer = 483;

        @StyleRes
        public final static int Icon_Drawer_Row = 484;

        @StyleRes
        public final static int Icon_Drawer_Row_Primary = 485;

        @StyleRes
        public final static int Icon_Drawer_Row_Secondary = 486;

        @StyleRes
        public final static int Icon_Footer = 487;

        @StyleRes
        public final static int Icon_Footer_Primary = 488;

        @StyleRes
        public final static int Icon_Footer_Secondary = 489;

        @StyleRes
        public final static int Icon_Layer = 490;

        @StyleRes
        public final static int Icon_Layer_Primary = 491;

        @StyleRes
        public final static int Icon_Layer_Secondary = 492;

        @StyleRes
        public final static int Icon_Navbar = 493;

        @StyleRes
        public final static int Icon_Navbar_Primary = 494;

        @StyleRes
        public final static int Icon_Row = 495;

        @StyleRes
        public final static int Icon_Row_Keyline = 496;

        @StyleRes
        public final static int Icon_Row_Primary = 497;

        @StyleRes
        public final static int Icon_Row_Secondary = 498;

        @StyleRes
        public final static int Icon_Row_Text = 499;

        @StyleRes
        public final static int Icon_Row_Text_Main = 500;

        @StyleRes
        public final static int Icon_Row_Text_Sub = 501;

        /**
         * ImageButton (502) and ImageButton_NoClick (503) are unrelated to
         * Base_Widget_AppCompat_ImageButton (193) and Widget_AppCompat_ImageButton (909), even
         * though all four end in ImageButton.
         */
        @StyleRes
        public final static int ImageButton = 502;

        @StyleRes
        public final static int ImageButton_NoClick = 503;

        @StyleRes
        public final static int InfoErrorText = 504;

        /**
         * ItemScheduleTime forms take 505 to 508. _Card (506) and _Card_Sub (507) come before
         * plain _Sub (508) because C is below S, so the Sub form of the base name is not adjacent
         * to it.
         */
        @StyleRes
        public final static int ItemScheduleTime = 505;

        @StyleRes
        public final static int ItemScheduleTime_Card = 506;

        @StyleRes
        public final static int ItemScheduleTime_Card_Sub = 507;

        @StyleRes
        public final static int ItemScheduleTime_Sub = 508;

        /**
         * Keyline and its eleven suffixed forms fill 509 to 520, ordered from _AppBgd to _Row. A
         * new Keyline_ name would take a place among them by letter order, not at the end.
         */
        @StyleRes
        public final static int Keyline = 509;

        @StyleRes
        public final static int Keyline_AppBgd = 510;

        @StyleRes
        public final static int Keyline_ButtonFooter = 511;

        @StyleRes
        public final static int Keyline_Card = 512;

        @StyleRes
        public final static int Keyline_Cover = 513;

        @StyleRes
        public final static int Keyline_DrawerRow = 514;

        @StyleRes
        public final static int Keyline_Footer = 515;

        @StyleRes
        public final static int Keyline_Layer = 516;

        @StyleRes
        public final static int Keyline_ListHeader = 517;

        @StyleRes
        public final static int Keyline_Navbar = 518;

        @StyleRes
        public final static int Keyline_OverImage = 519;

        @StyleRes
        public final static int Keyline_Row = 520;

        @StyleRes
        public final static int LaunchTheme = 521;

        @StyleRes
        public final static int LayerBgd = 522;

        /**
         * The List family spans 523 to 532. List is 523 and ListStyleSub with its two nested forms
         * takes 524 to 526; only then do the List_ names begin at 527, again because S sorts below
         * the underscore.
         */
        @StyleRes
        public final static int List = 523;

        @StyleRes
        public final static int ListStyleSub = 524;

        @StyleRes
        public final static int ListStyleSub_ItemScheduleListSub = 525;

        @StyleRes
        public final static int ListStyleSub_ItemScheduleListSub_Pill = 526;

        @StyleRes
        public final static int List_Card = 527;

        @StyleRes
        public final static int List_Card_Divider = 528;

        @StyleRes
        public final static int List_Card_Divider_InsetStart = 529;

        @StyleRes
        public final static int List_Divider = 530;

        @StyleRes
        public final static int List_Divider_InsetStart = 531;

        @StyleRes
        public final static int List_Feed = 532;

        /**
         * Loader has twenty constants, 533 to 552. The _Linear branch (536 to 539) precedes
         * _Rounded (540 to 542) and _Small (543 to 545). The _Theme branch closes the group at 546
         * to 552, with each _Small form placed right after its parent theme.
         */
        @StyleRes
        public final static int Loader = 533;

        @StyleRes
        public final static int Loader_ChatImage = 534;

        @StyleRes
        public final static int Loader_Light = 535;

        @StyleRes
        public final static int Loader_Linear = 536;

        @StyleRes
        public final static int Loader_Linear_Indeterminate = 537;

        @StyleRes
        public final static int Loader_Linear_Theme = 538;

        @StyleRes
        public final static int Loader_Linear_Theme_Base = 539;

        @StyleRes
        public final static int Loader_Rounded = 540;

        @StyleRes
        public final static int Loader_Rounded_ButtonPrimary = 541;

        @StyleRes
        public final static int Loader_Rounded_NavBar = 542;

        @StyleRes
        public final static int Loader_Small = 543;

        @StyleRes
        public final static int Loader_Small_Dark = 544;

        @StyleRes
        public final static int Loader_Small_Light = 545;

        @StyleRes
        public final static int Loader_Theme = 546;

        @StyleRes
        public final static int Loader_Theme_Base = 547;

        @StyleRes
        public final static int Loader_Theme_Base_Small = 548;

        @StyleRes
        public final static int Loader_Theme_Dark = 549;

        @StyleRes
        public final static int Loader_Theme_Dark_Small = 550;

        @StyleRes
        public final static int Loader_Theme_Light = 551;

        @StyleRes
        public final static int Loader_Theme_Light_Small = 552;

        @StyleRes
        public final static int LockView = 553;

        @StyleRes
        public final static int MobileAdminHeader = 554;

        @StyleRes
        public final static int ModalDialog = 555;

        /**
         * NavButtonText (556) precedes NavbarBgd (557) because capital B (66) is below small b
         * (98). Two names that read the same aloud can therefore land in either order, depending
         * only on case.
         */
        @StyleRes
        public final static int NavButtonText = 556;

        @StyleRes
        public final static int NavbarBgd = 557;

        @StyleRes
        public final static int Normal = 558;

        @StyleRes
        public final static int NormalDispose = 559;

        @StyleRes
        public final static int NotificationAlertView = 560;

        /**
         * The five Onboarding names take 561 to 565. Each Center form follows its plain form by
         * the prefix rule, for example OnboardingSubText at 562 and OnboardingSubTextCenter at
         * 563.
         */
        @StyleRes
        public final static int OnboardingButton = 561;

        @StyleRes
        public final static int OnboardingSubText = 562;

        @StyleRes
        public final static int OnboardingSubTextCenter = 563;

        @StyleRes
        public final static int OnboardingTitleText = 564;

        @StyleRes
        public final static int OnboardingTitleTextCenter = 565;

        @StyleRes
        public final static int Overlay = 566;

        @StyleRes
        public final static int Overlay_AppBgd = 567;

        @StyleRes
        public final static int Overlay_AppBgd_Translucent = 568;

        @StyleRes
        public final static int Overlay_Cover = 569;

        @StyleRes
        public final static int Overshoot = 570;

        @StyleRes
        public final static int PasscodeButton = 571;

        @StyleRes
        public final static int PassphraseCard = 572;

        @StyleRes
        public final static int PasswordErrorText = 573;

        @StyleRes
        public final static int PasswordHintText = 574;

        @StyleRes
        public final static int PhotoLike = 575;

        @StyleRes
        public final static int PickerBgd = 576;

        @StyleRes
        public final static int Pill = 577;

        /**
         * Platform spans eighteen constants, 578 to 595. Its versioned forms V11, V14, V21 and V25
         * (587 to 594) follow text order, just like the Base_V group, and
         * Platform_Widget_AppCompat_Spinner closes the group at 595.
         */
        @StyleRes
        public final static int Platform_AppCompat = 578;

        @StyleRes
        public final static int Platform_AppCompat_Light = 579;

        @StyleRes
        public final static int Platform_MaterialComponents = 580;

        @StyleRes
        public final static int Platform_MaterialComponents_Dialog = 581;

        @StyleRes
        public final static int Platform_MaterialComponents_Light = 582;

        @StyleRes
        public final static int Platform_MaterialComponents_Light_Dialog = 583;

        @StyleRes
        public final static int Platform_ThemeOverlay_AppCompat = 584;

        @StyleRes
        public final static int Platform_ThemeOverlay_AppCompat_Dark = 585;

        @StyleRes
        public final static int Platform_ThemeOverlay_AppCompat_Light = 586;

        @StyleRes
        public final static int Platform_V11_AppCompat = 587;

        @StyleRes
        public final static int Platform_V11_AppCompat_Light = 588;

        @StyleRes
        public final static int Platform_V14_AppCompat = 589;

        @StyleRes
        public final static int Platform_V14_AppCompat_Light = 590;

        @StyleRes
        public final static int Platform_V21_AppCompat = 591;

        @StyleRes
        public final static int Platform_V21_AppCompat_Light = 592;

        @StyleRes
        public final static int Platform_V25_AppCompat = 593;

        @StyleRes
        public final static int Platform_V25_AppCompat_Light = 594;

        @StyleRes
        public final static int Platform_Widget_AppCompat_Spinner = 595;

        @StyleRes
        public final static int PopupContainerText = 596;

        @StyleRes
        public final static int PopupMenuText = 597;

        @StyleRes
        public final static int PreLollipopAlertDialog = 598;

        @StyleRes
        public final static int PreLollipopAlertDialogTheme = 599;

        /**
         * Preference covers 31 constants, 600 to 630. Bare Preference is 600. The joined names
         * PreferenceFragment and PreferenceThemeOverlay (601 to 607) come before every Preference_
         * form (608 to 630), because capital letters sort below the underscore.
         */
        @StyleRes
        public final static int Preference = 600;

        @StyleRes
        public final static int PreferenceFragment = 601;

        @StyleRes
        public final static int PreferenceFragmentList = 602;

        @StyleRes
        public final static int PreferenceFragmentList_Material = 603;

        @StyleRes
        public final static int PreferenceFragment_Material = 604;

        @StyleRes
        public final static int PreferenceThemeOverlay = 605;

        /**
         * PreferenceThemeOverlay_v14 (606) uses a lower-case v, unlike the capital V elsewhere in
         * the table. At that position it still only competes with its own stem, so it follows the
         * bare overlay at 605.
         */
        @StyleRes
        public final static int PreferenceThemeOverlay_v14 = 606;

        @StyleRes
        public final static int PreferenceThemeOverlay_v14_Material = 607;

        @StyleRes
        public final static int Preference_Category = 608;

        @StyleRes
        public final static int Preference_Category_Material = 609;

        @StyleRes
        public final static int Preference_CheckBoxPreference = 610;

        @StyleRes
        public final static int Preference_CheckBoxPreference_Material = 611;

        @StyleRes
        public final static int Preference_DialogPreference = 612;

        @StyleRes
        public final static int Preference_DialogPreference_EditTextPreference = 613;

        @StyleRes
        public final static int Preference_DialogPreference_EditTextPreference_Material = 614;

        @StyleRes
        public final static int Preference_DialogPreference_Material = 615;

        @StyleRes
        public final static int Preference_DropDown = 616;

        @StyleRes
        public final static int Preference_DropDown_Material = 617;

        @StyleRes
        public final static int Preference_Information = 618;

        @StyleRes
        public final static int Preference_Information_Material = 619;

        @StyleRes
        public final static int Preference_Material = 620;

        @StyleRes
        public final static int Preference_PreferenceScreen = 621;

        @StyleRes
        public final static int Preference_PreferenceScreen_Material = 622;

        @StyleRes
        public final static int Preference_SeekBarPreference = 623;

        @StyleRes
        public final static int Preference_SeekBarPreference_Material = 624;

        @StyleRes
        public final static int Preference_SwitchPreference = 625;

        @StyleRes
        public final static int Preference_SwitchPreferenceCompat = 626;

        @StyleRes
        public final static int Preference_SwitchPreferenceCompat_Material = 627;

        @StyleRes
        public final static int Preference_SwitchPreference_Material = 628;

        @StyleRes
        public final static int Preference_TextAppearanceMaterialBody2 = 629;

        @StyleRes
        public final static int Preference_TextAppearanceMaterialSubhead = 630;

        /**
         * Progress holds nine values, 631 to 639. The Overlay branch (632 to 635) precedes Small
         * (636 to 639). Progress_Small_Overlay_Opaque at 639 is the deepest name and also the last
         * one in the group.
         */
        @StyleRes
        public final static int Progress = 631;

        @StyleRes
        public final static int Progress_Overlay = 632;

        @StyleRes
        public final static int Progress_Overlay_Opaque = 633;

        @StyleRes
        public final static int Progress_Overlay_Opaque_Dark = 634;

        @StyleRes
        public final static int Progress_Overlay_Transparent = 635;

        @StyleRes
        public final static int Progress_Small = 636;

        @StyleRes
        public final static int Progress_Small_AppBgd = 637;

        @StyleRes
        public final static int Progress_Small_Overlay = 638;

        @StyleRes
        public final static int Progress_Small_Overlay_Opaque = 639;

        @StyleRes
        public final static int RowBgd = 640;

        /**
         * RtlOverlay fills sixteen slots, 641 to 656, and RtlUnderlay follows at 657 and 658
         * because O is below U. Within RtlOverlay the SearchView name (651) sorts ahead of the
         * Search_DropDown forms (652 to 656), since V is below the underscore.
         */
        @StyleRes
        public final static int RtlOverlay_DialogWindowTitle_AppCompat = 641;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 642;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 643;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 644;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 645;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 646;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 647;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 648;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 649;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 650;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 651;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown = 652;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 653;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 654;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 655;

        @StyleRes
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 656;

        @StyleRes
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton = 657;

        @StyleRes
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 658;

        @StyleRes
        public final static int ScannerProgress = 659;

        @StyleRes
        public final static int ScheduleAlertImage = 660;

        @StyleRes
        public final static int ScheduleHeaderText = 661;

        @StyleRes
        public final static int SearchTextBox = 662;

        @StyleRes
        public final static int SearchTextBox_Navbar = 663;

        /**
         * Text (664) splits its descendants into two runs. TextAppearance takes 91 values, 665 to
         * 755, and Text_ takes 49 values, 756 to 804, because the joined capital A is below the
         * underscore.
         */
        @StyleRes
        public final static int Text = 664;

        @StyleRes
        public final static int TextAppearance_AppCompat = 665;

        @StyleRes
        public final static int TextAppearance_AppCompat_Body1 = 666;

        @StyleRes
        public final static int TextAppearance_AppCompat_Body2 = 667;

        @StyleRes
        public final static int TextAppearance_AppCompat_Button = 668;

        @StyleRes
        public final static int TextAppearance_AppCompat_Caption = 669;

        @StyleRes
        public final static int TextAppearance_AppCompat_Display1 = 670;

        @StyleRes
        public final static int TextAppearance_AppCompat_Display2 = 671;

        @StyleRes
        public final static int TextAppearance_AppCompat_Display3 = 672;

        @StyleRes
        public final static int TextAppearance_AppCompat_Display4 = 673;

        @StyleRes
        public final static int TextAppearance_AppCompat_Headline = 674;

        @StyleRes
        public final static int TextAppearance_AppCompat_Inverse = 675;

        @StyleRes
        public final static int TextAppearance_AppCompat_Large = 676;

        @StyleRes
        public final static int TextAppearance_AppCompat_Large_Inverse = 677;

        @StyleRes
        public final static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 678;

        @StyleRes
        public final static int TextAppearance_AppCompat_Light_SearchResult_Title = 679;

        @StyleRes
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 680;

        @StyleRes
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 681;

        @StyleRes
        public final static int TextAppearance_AppCompat_Medium = 682;

        @StyleRes
        public final static int TextAppearance_AppCompat_Medium_Inverse = 683;

        @StyleRes
        public final static int TextAppearance_AppCompat_Menu = 684;

        @StyleRes
        public final static int TextAppearance_AppCompat_SearchResult_Subtitle = 685;

        @StyleRes
        public final static int TextAppearance_AppCompat_SearchResult_Title = 686;

        @StyleRes
        public final static int TextAppearance_AppCompat_Small = 687;

        @StyleRes
        public final static int TextAppearance_AppCompat_Small_Inverse = 688;

        @StyleRes
        public final static int TextAppearance_AppCompat_Subhead = 689;

        @StyleRes
        public final static int TextAppearance_AppCompat_Subhead_Inverse = 690;

        @StyleRes
        public final static int TextAppearance_AppCompat_Title = 691;

        @StyleRes
        public final static int TextAppearance_AppCompat_Title_Inverse = 692;

        @StyleRes
        public final static int TextAppearance_AppCompat_Tooltip = 693;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 694;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 695;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 696;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title = 697;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 698;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 699;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 700;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title = 701;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 702;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_Button = 703;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 704;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_Button_Colored = 705;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_Button_Inverse = 706;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_DropDownItem = 707;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 708;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 709;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 710;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_Switch = 711;

        @StyleRes
        public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 712;

        /**
         * TextAppearance_Compat_Notification takes ten values, 713 to 722. Each _Media form
         * directly follows its base name, for example _Info at 714 and _Info_Media at 715. The
         * bare _Media at 718 falls between Line2_Media and _Time by letter order.
         */
        @StyleRes
        public final static int TextAppearance_Compat_Notification = 713;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Info = 714;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Info_Media = 715;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Line2 = 716;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Line2_Media = 717;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Media = 718;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Time = 719;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Time_Media = 720;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Title = 721;

        @StyleRes
        public final static int TextAppearance_Compat_Notification_Title_Media = 722;

        /**
         * The TextAppearance_Design names (723 to 732), MaterialComponents names (733 to 747),
         * StatusBar names (748 to 752) and Widget names (753 to 755) follow the AppCompat block in
         * letter order. The Tab forms nest three deep at 730 to 732.
         */
        @StyleRes
        public final static int TextAppearance_Design_CollapsingToolbar_Expanded = 723;

        @StyleRes
        public final static int TextAppearance_Design_Counter = 724;

        @StyleRes
        public final static int TextAppearance_Design_Counter_Overflow = 725;

        @StyleRes
        public final static int TextAppearance_Design_Error = 726;

        @StyleRes
        public final static int TextAppearance_Design_HelperText = 727;

        @StyleRes
        public final static int TextAppearance_Design_Hint = 728;

        @StyleRes
        public final static int TextAppearance_Design_Snackbar_Message = 729;

        @StyleRes
        public final static int TextAppearance_Design_Tab = 730;

        @StyleRes
        public final static int TextAppearance_Design_Tab_Guidebook = 731;

        @StyleRes
        public final static int TextAppearance_Design_Tab_Guidebook_Small = 732;

        /**
         * TextAppearance_MaterialComponents uses fifteen slots. Headline1 through Headline6 take
         * 738 to 743 in digit order. This works here only because each number is a single digit; a
         * two-digit suffix would sort among them by its first digit.
         */
        @StyleRes
        public final static int TextAppearance_MaterialComponents_Body1 = 733;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Body2 = 734;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Button = 735;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Caption = 736;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Chip = 737;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline1 = 738;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline2 = 739;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline3 = 740;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline4 = 741;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline5 = 742;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Headline6 = 743;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Overline = 744;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Subtitle1 = 745;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Subtitle2 = 746;

        @StyleRes
        public final static int TextAppearance_MaterialComponents_Tab = 747;

        @StyleRes
        public final static int TextAppearance_StatusBar_EventContent = 748;

        @StyleRes
        public final static int TextAppearance_StatusBar_EventContent_Info = 749;

        @StyleRes
        public final static int TextAppearance_StatusBar_EventContent_Line2 = 750;

        @StyleRes
        public final static int TextAppearance_StatusBar_EventContent_Time = 751;

        @StyleRes
        public final static int TextAppearance_StatusBar_EventContent_Title = 752;

        @StyleRes
        public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 753;

        @StyleRes
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 754;

        @StyleRes
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Title = 755;

        /**
         * Text_ names start at 756 with Text_AppBgd, which owns seventeen values through 772. The
         * Row branch (759 to 764) sits between Large (758) and Small (765), so the size variants
         * of the base name are not contiguous.
         */
        @StyleRes
        public final static int Text_AppBgd = 756;

        @StyleRes
        public final static int Text_AppBgd_IconPrimary = 757;

        @StyleRes
        public final static int Text_AppBgd_Large = 758;

        @StyleRes
        public final static int Text_AppBgd_Row = 759;

        @StyleRes
        public final static int Text_AppBgd_Row_IconPrimary = 760;

        @StyleRes
        public final static int Text_AppBgd_Row_Large = 761;

        @StyleRes
        public final static int Text_AppBgd_Row_Sub = 762;

        @StyleRes
        public final static int Text_AppBgd_Row_Sub_Small = 763;

        @StyleRes
        public final static int Text_AppBgd_Row_Sub_XSmall = 764;

        @StyleRes
        public final static int Text_AppBgd_Small = 765;

        @StyleRes
        public final static int Text_AppBgd_Sub = 766;

        @StyleRes
        public final static int Text_AppBgd_Sub_Small = 767;

        @StyleRes
        public final static int Text_AppBgd_Sub_XSmall = 768;

        @StyleRes
        public final static int Text_AppBgd_Sub_XXSmall = 769;

        @StyleRes
        public final static int Text_AppBgd_XLarge = 770;

        @StyleRes
        public final static int Text_AppBgd_XSmall = 771;

        @StyleRes
        public final static int Text_AppBgd_XXSmall = 772;

        @StyleRes
        public final static int Text_Banner = 773;

        @StyleRes
        public final static int Text_Banner_Small = 774;

        @StyleRes
        public final static int Text_Callout = 775;

        @StyleRes
        public final static int Text_Callout_Bold = 776;

        @StyleRes
        public final static int Text_Card = 777;

        @StyleRes
        public final static int Text_Card_Large = 778;

        @StyleRes
        public final static int Text_Card_Main = 779;

        @StyleRes
        public final static int Text_Card_Main_Small = 780;

        @StyleRes
        public final static int Text_Card_Sub = 781;

        @StyleRes
        public final static int Text_Card_Sub_Small = 782;

        @StyleRes
        public final static int Text_Card_Sub_XSmall = 783;

        @StyleRes
        public final static int Text_Cover = 784;

        @StyleRes
        public final static int Text_Cover_Sub = 785;

        @StyleRes
        public final static int Text_Danger_Small = 786;

        @StyleRes
        public final static int Text_Footer = 787;

        @StyleRes
        public final static int Text_Highlight = 788;

        @StyleRes
        public final static int Text_Layer = 789;

        @StyleRes
        public final static int Text_Layer_KeylineBgd = 790;

        @StyleRes
        public final static int Text_Layer_Large = 791;

        @StyleRes
        public final static int Text_Layer_Sub = 792;

        @StyleRes
        public final static int Text_Link = 793;

        @StyleRes
        public final static int Text_NavbarBgd = 794;

        @StyleRes
        public final static int Text_NotificationAlertTipBox = 795;

        @StyleRes
        public final static int Text_Overline = 796;

        @StyleRes
        public final static int Text_Overline_Card = 797;

        @StyleRes
        public final static int Text_Overline_Primary = 798;

        @StyleRes
        public final static int Text_Picker = 799;

        @StyleRes
        public final static int Text_Row = 800;

        @StyleRes
        public final static int Text_Scanner = 801;

        @StyleRes
        public final static int Text_Scanner_Subtitle = 802;

        @StyleRes
        public final static int Text_Scanner_Title = 803;

        @StyleRes
        public final static int Text_Scanner_Title_Small = 804;

        /**
         * ThemeOverlay (805 to 825, 21 constants) precedes Theme_ (826 to 873, 48 constants) for
         * the same reason the Base_ forms did: capital O is below the underscore.
         */
        @StyleRes
        public final static int ThemeOverlay_AppCompat = 805;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_ActionBar = 806;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_Dark = 807;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_Dark_ActionBar = 808;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_DayNight = 809;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_DayNight_ActionBar = 810;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_Dialog = 811;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_Dialog_Alert = 812;

        @StyleRes
        public final static int ThemeOverlay_AppCompat_Light = 813;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents = 814;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_ActionBar = 815;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_Dark = 816;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 817;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_Dialog = 818;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_Dialog_Alert = 819;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_Light = 820;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText = 821;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 822;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 823;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 824;

        @StyleRes
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 825;

        /**
         * Theme_ splits into AppCompat (826 to 846), Design (847 to 852) and MaterialComponents
         * (853 to 873). The NoActionBar forms of each group come last within it, since N sorts
         * after D and L.
         */
        @StyleRes
        public final static int Theme_AppCompat = 826;

        @StyleRes
        public final static int Theme_AppCompat_CompactMenu = 827;

        @StyleRes
        public final static int Theme_AppCompat_DayNight = 828;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_DarkActionBar = 829;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_Dialog = 830;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_DialogWhenLarge = 831;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_Dialog_Alert = 832;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_Dialog_MinWidth = 833;

        @StyleRes
        public final static int Theme_AppCompat_DayNight_NoActionBar = 834;

        @StyleRes
        public final static int Theme_AppCompat_Dialog = 835;

        @StyleRes
        public final static int Theme_AppCompat_DialogWhenLarge = 836;

        @StyleRes
        public final static int Theme_AppCompat_Dialog_Alert = 837;

        @StyleRes
        public final static int Theme_AppCompat_Dialog_MinWidth = 838;

        @StyleRes
        public final static int Theme_AppCompat_Light = 839;

        @StyleRes
        public final static int Theme_AppCompat_Light_DarkActionBar = 840;

        @StyleRes
        public final static int Theme_AppCompat_Light_Dialog = 841;

        @StyleRes
        public final static int Theme_AppCompat_Light_DialogWhenLarge = 842;

        @StyleRes
        public final static int Theme_AppCompat_Light_Dialog_Alert = 843;

        @StyleRes
        public final static int Theme_AppCompat_Light_Dialog_MinWidth = 844;

        @StyleRes
        public final static int Theme_AppCompat_Light_NoActionBar = 845;

        @StyleRes
        public final static int Theme_AppCompat_NoActionBar = 846;

        @StyleRes
        public final static int Theme_Design = 847;

        @StyleRes
        public final static int Theme_Design_BottomSheetDialog = 848;

        @StyleRes
        public final static int Theme_Design_Light = 849;

        @StyleRes
        public final static int Theme_Design_Light_BottomSheetDialog = 850;

        @StyleRes
        public final static int Theme_Design_Light_NoActionBar = 851;

        @StyleRes
        public final static int Theme_Design_NoActionBar = 852;

        @StyleRes
        public final static int Theme_MaterialComponents = 853;

        @StyleRes
        public final static int Theme_MaterialComponents_BottomSheetDialog = 854;

        @StyleRes
        public final static int Theme_MaterialComponents_Bridge = 855;

        @StyleRes
        public final static int Theme_MaterialComponents_CompactMenu = 856;

        @StyleRes
        public final static int Theme_MaterialComponents_Dialog = 857;

        @StyleRes
        public final static int Theme_MaterialComponents_DialogWhenLarge = 858;

        @StyleRes
        public final static int Theme_MaterialComponents_Dialog_Alert = 859;

        @StyleRes
        public final static int Theme_MaterialComponents_Dialog_MinWidth = 860;

        @StyleRes
        public final static int Theme_MaterialComponents_Light = 861;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_BottomSheetDialog = 862;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_Bridge = 863;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_DarkActionBar = 864;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 865;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_Dialog = 866;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_DialogWhenLarge = 867;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_Dialog_Alert = 868;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_Dialog_MinWidth = 869;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_NoActionBar = 870;

        @StyleRes
        public final static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 871;

        @StyleRes
        public final static int Theme_MaterialComponents_NoActionBar = 872;

        @StyleRes
        public final static int Theme_MaterialComponents_NoActionBar_Bridge = 873;

        /**
         * Title (874) and ToolbarSubtitleAppearance (875) sit between the themes and the Tour
         * names because i and o follow h in the second letter. The eight Tour names then take 876
         * to 883.
         */
        @StyleRes
        public final static int Title = 874;

        @StyleRes
        public final static int ToolbarSubtitleAppearance = 875;

        @StyleRes
        public final static int TourCardSubtitle = 876;

        @StyleRes
        public final static int TourCardTitle = 877;

        @StyleRes
        public final static int TourCardTitle_Large = 878;

        @StyleRes
        public final static int TourImagePopupAnim = 879;

        @StyleRes
        public final static int TourItemText = 880;

        @StyleRes
        public final static int TourMarkerText = 881;

        @StyleRes
        public final static int TourStudentStoriesDescription = 882;

        @StyleRes
        public final static int TourStudentStoriesTitle = 883;

        /**
         * The Widget_ block is the second largest run: 122 constants from 884 to 1005. AppCompat
         * takes 884 to 956, Compat 957 and 958, Design 959 to 968, MaterialComponents 969 to 1004
         * and Support 1005.
         */
        @StyleRes
        public final static int Widget_AppCompat_ActionBar = 884;

        @StyleRes
        public final static int Widget_AppCompat_ActionBar_Solid = 885;

        @StyleRes
        public final static int Widget_AppCompat_ActionBar_TabBar = 886;

        @StyleRes
        public final static int Widget_AppCompat_ActionBar_TabText = 887;

        @StyleRes
        public final static int Widget_AppCompat_ActionBar_TabView = 888;

        @StyleRes
        public final static int Widget_AppCompat_ActionButton = 889;

        @StyleRes
        public final static int Widget_AppCompat_ActionButton_CloseMode = 890;

        @StyleRes
        public final static int Widget_AppCompat_ActionButton_Overflow = 891;

        @StyleRes
        public final static int Widget_AppCompat_ActionMode = 892;

        @StyleRes
        public final static int Widget_AppCompat_ActivityChooserView = 893;

        @StyleRes
        public final static int Widget_AppCompat_AutoCompleteTextView = 894;

        @StyleRes
        public final static int Widget_AppCompat_Button = 895;

        @StyleRes
        public final static int Widget_AppCompat_ButtonBar = 896;

        @StyleRes
        public final static int Widget_AppCompat_ButtonBar_AlertDialog = 897;

        @StyleRes
        public final static int Widget_AppCompat_Button_Borderless = 898;

        @StyleRes
        public final static int Widget_AppCompat_Button_Borderless_Colored = 899;

        @StyleRes
        public final static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 900;

        @StyleRes
        public final static int Widget_AppCompat_Button_Colored = 901;

        @StyleRes
        public final static int Widget_AppCompat_Button_Small = 902;

        @StyleRes
        public final static int Widget_AppCompat_CompoundButton_CheckBox = 903;

        @StyleRes
        public final static int Widget_AppCompat_CompoundButton_RadioButton = 904;

        @StyleRes
        public final static int Widget_AppCompat_CompoundButton_Switch = 905;

        @StyleRes
        public final static int Widget_AppCompat_DrawerArrowToggle = 906;

        @StyleRes
        public final static int Widget_AppCompat_DropDownItem_Spinner = 907;

        @StyleRes
        public final static int Widget_AppCompat_EditText = 908;

        @StyleRes
        public final static int Widget_AppCompat_ImageButton = 909;

        /**
         * The Widget_AppCompat_Light names (910 to 931) include _Inverse variants that appear only
         * here, such as ActionBar_Solid_Inverse at 912. By the prefix rule, each sits right after
         * its non-inverse form.
         */
        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar = 910;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_Solid = 911;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 912;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabBar = 913;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 914;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabText = 915;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 916;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabView = 917;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 918;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionButton = 919;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionButton_CloseMode = 920;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionButton_Overflow = 921;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActionMode_Inverse = 922;

        @StyleRes
        public final static int Widget_AppCompat_Light_ActivityChooserView = 923;

        @StyleRes
        public final static int Widget_AppCompat_Light_AutoCompleteTextView = 924;

        @StyleRes
        public final static int Widget_AppCompat_Light_DropDownItem_Spinner = 925;

        @StyleRes
        public final static int Widget_AppCompat_Light_ListPopupWindow = 926;

        @StyleRes
        public final static int Widget_AppCompat_Light_ListView_DropDown = 927;

        @StyleRes
        public final static int Widget_AppCompat_Light_PopupMenu = 928;

        @StyleRes
        public final static int Widget_AppCompat_Light_PopupMenu_Overflow = 929;

        @StyleRes
        public final static int Widget_AppCompat_Light_SearchView = 930;

        @StyleRes
        public final static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 931;

        @StyleRes
        public final static int Widget_AppCompat_ListMenuView = 932;

        @StyleRes
        public final static int Widget_AppCompat_ListPopupWindow = 933;

        @StyleRes
        public final static int Widget_AppCompat_ListView = 934;

        @StyleRes
        public final static int Widget_AppCompat_ListView_DropDown = 935;

        @StyleRes
        public final static int Widget_AppCompat_ListView_Menu = 936;

        @StyleRes
        public final static int Widget_AppCompat_PopupMenu = 937;

        @StyleRes
        public final static int Widget_AppCompat_PopupMenu_Overflow = 938;

        @StyleRes
        public final static int Widget_AppCompat_PopupWindow = 939;

        @StyleRes
        public final static int Widget_AppCompat_ProgressBar = 940;

        @StyleRes
        public final static int Widget_AppCompat_ProgressBar_Horizontal = 941;

        @StyleRes
        public final static int Widget_AppCompat_RatingBar = 942;

        @StyleRes
        public final static int Widget_AppCompat_RatingBar_Indicator = 943;

        @StyleRes
        public final static int Widget_AppCompat_RatingBar_Small = 944;

        @StyleRes
        public final static int Widget_AppCompat_SearchView = 945;

        @StyleRes
        public final static int Widget_AppCompat_SearchView_ActionBar = 946;

        @StyleRes
        public final static int Widget_AppCompat_SeekBar = 947;

        @StyleRes
        public final static int Widget_AppCompat_SeekBar_Discrete = 948;

        @StyleRes
        public final static int Widget_AppCompat_Spinner = 949;

        @StyleRes
        public final static int Widget_AppCompat_Spinner_DropDown = 950;

        @StyleRes
        public final static int Widget_AppCompat_Spinner_DropDown_ActionBar = 951;

        @StyleRes
        public final static int Widget_AppCompat_Spinner_Underlined = 952;

        @StyleRes
        public final static int Widget_AppCompat_TextView = 953;

        @StyleRes
        public final static int Widget_AppCompat_TextView_SpinnerItem = 954;

        @StyleRes
        public final static int Widget_AppCompat_Toolbar = 955;

        @StyleRes
        public final static int Widget_AppCompat_Toolbar_Button_Navigation = 956;

        @StyleRes
        public final static int Widget_Compat_NotificationActionContainer = 957;

        @StyleRes
        public final static int Widget_Compat_NotificationActionText = 958;

        @StyleRes
        public final static int Widget_Design_AppBarLayout = 959;

        @StyleRes
        public final static int Widget_Design_BottomNavigationView = 960;

        @StyleRes
        public final static int Widget_Design_BottomSheet_Modal = 961;

        @StyleRes
        public final static int Widget_Design_CollapsingToolbar = 962;

        @StyleRes
        public final static int Widget_Design_FloatingActionButton = 963;

        @StyleRes
        public final static int Widget_Design_NavigationView = 964;

        @StyleRes
        public final static int Widget_Design_ScrimInsetsFrameLayout = 965;

        @StyleRes
        public final static int Widget_Design_Snackbar = 966;

        @StyleRes
        public final static int Widget_Design_TabLayout = 967;

        @StyleRes
        public final static int Widget_Design_TextInputLayout = 968;

        /**
         * Widget_MaterialComponents spans 36 values, 969 to 1004. Within Button, the bare form
         * (974) and its Icon form (975) come before OutlinedButton, TextButton and
         * UnelevatedButton, which are ordered O, T, U.
         */
        @StyleRes
        public final static int Widget_MaterialComponents_BottomAppBar = 969;

        @StyleRes
        public final static int Widget_MaterialComponents_BottomAppBar_Colored = 970;

        @StyleRes
        public final static int Widget_MaterialComponents_BottomNavigationView = 971;

        @StyleRes
        public final static int Widget_MaterialComponents_BottomNavigationView_Colored = 972;

        @StyleRes
        public final static int Widget_MaterialComponents_BottomSheet_Modal = 973;

        @StyleRes
        public final static int Widget_MaterialComponents_Button = 974;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_Icon = 975;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_OutlinedButton = 976;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 977;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_TextButton = 978;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_TextButton_Dialog = 979;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 980;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_TextButton_Icon = 981;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_UnelevatedButton = 982;

        @StyleRes
        public final static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 983;

        @StyleRes
        public final static int Widget_MaterialComponents_CardView = 984;

        @StyleRes
        public final static int Widget_MaterialComponents_ChipGroup = 985;

        @StyleRes
        public final static int Widget_MaterialComponents_Chip_Action = 986;

        @StyleRes
        public final static int Widget_MaterialComponents_Chip_Choice = 987;

        @StyleRes
        public final static int Widget_MaterialComponents_Chip_Entry = 988;

        @StyleRes
        public final static int Widget_MaterialComponents_Chip_Filter = 989;

        @StyleRes
        public final static int Widget_MaterialComponents_FloatingActionButton = 990;

        @StyleRes
        public final static int Widget_MaterialComponents_NavigationView = 991;

        @StyleRes
        public final static int Widget_MaterialComponents_Snackbar = 992;

        @StyleRes
        public final static int Widget_MaterialComponents_Snackbar_FullWidth = 993;

        @StyleRes
        public final static int Widget_MaterialComponents_TabLayout = 994;

        @StyleRes
        public final static int Widget_MaterialComponents_TabLayout_Colored = 995;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputEditText_FilledBox = 996;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 997;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 998;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 999;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputLayout_FilledBox = 1000;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 1001;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 1002;

        @StyleRes
        public final static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 1003;

        @StyleRes
        public final static int Widget_MaterialComponents_Toolbar = 1004;

        /**
         * Widget_Support_CoordinatorLayout at 1005 is the last capitalised name. Every lower-case
         * name below starts at 1006, regardless of its letters, because any small letter sorts
         * above every capital.
         */
        @StyleRes
        public final static int Widget_Support_CoordinatorLayout = 1005;

        /**
         * The 28 lower-case names take 1006 to 1033, sorted among themselves by the same
         * character-code rule. For example, appBgdLink (1006) precedes appBgdLink_Bold (1007), and
         * badge (1008) precedes baseHeaderText (1009).
         */
        @StyleRes
        public final static int appBgdLink = 1006;

        @StyleRes
        public final static int appBgdLink_Bold = 1007;

        @StyleRes
        public final static int badge = 1008;

        @StyleRes
        public final static int baseHeaderText = 1009;

        @StyleRes
        public final static int baseText = 1010;

        @StyleRes
        public final static int callout = 1011;

        @StyleRes
        public final static int details_content = 1012;

        @StyleRes
        public final static int details_scroll = 1013;

        @StyleRes
        public final static int dialog = 1014;

        /**
         * dialog (1014) is followed by dialogListHeader and dialogListSub (1015, 1016) before
         * dialog_button (1017). Capital L is below the underscore, so the joined names again come
         * before the underscore forms.
         */
        @StyleRes
        public final static int dialogListHeader = 1015;

        @StyleRes
        public final static int dialogListSub = 1016;

        @StyleRes
        public final static int dialog_button = 1017;

        @StyleRes
        public final static int dialog_item = 1018;

        @StyleRes
        public final static int edit_text = 1019;

        /**
         * h1 (1020) sorts between edit_text and inputLabel by its first letter. Its digit only
         * matters against another h name, and none appears.
         */
        @StyleRes
        public final static int h1 = 1020;

        @StyleRes
        public final static int inputLabel = 1021;

        @StyleRes
        public final static int item_container_menu_menuitem_subtext = 1022;

        @StyleRes
        public final static int item_container_menu_menuitem_text = 1023;

        @StyleRes
        public final static int item_container_menu_parent_text = 1024;

        @StyleRes
        public final static int listStyleHeader = 1025;

        @StyleRes
        public final static int listViewSimple = 1026;

        @StyleRes
        public final static int negative_button_bottom_bar = 1027;

        @StyleRes
        public final static int positive_button_bottom_bar = 1028;

        @StyleRes
        public final static int rating_star = 1029;

        /**
         * schedule_section_title (1030), section_title (1031) and section_title_refresh (1032) are
         * separate from the GuidebookTheme forms at 381 to 383. Passing one where the other is
         * meant yields a different style with no compile error.
         */
        @StyleRes
        public final static int schedule_section_title = 1030;

        @StyleRes
        public final static int section_title = 1031;

        @StyleRes
        public final static int section_title_refresh = 1032;

        /**
         * text_bold holds the highest value, 1033. A constant appended after it would take 1034
         * and change nothing else. One inserted elsewhere in sorted position, with the run kept
         * gapless, would raise every later value by one, and classes compiled against the old
         * numbers keep them until they are rebuilt, because javac inlines these constants.
         */
        @StyleRes
        public final static int text_bold = 1033;

    }

}
