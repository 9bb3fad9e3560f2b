/*
 * Groups lists of attribute IDs as public static final int arrays, one per styled component, for
 * use with Android's obtainStyledAttributes. A caller passes one array to
 * Context.obtainStyledAttributes and reads each value from the returned TypedArray by its position
 * in that array, so the order of entries is part of the contract with the reading code. Within
 * every array the entries appear in ascending numeric order. Nothing in this class reads or
 * changes the arrays; all are built once during class initialization and reached only through
 * these static fields.
 */
package minonor.talnero.com.cache;

/**
 * Final with a private constructor, so it acts purely as a namespace for the arrays below and is
 * never instantiated or subclassed.
 */
public final class R$styleable {

    /**
     * Twenty-nine IDs. The same ID can sit at different positions in different arrays: 0x7f040345
     * is index 26 here but index 4 in ActionMode, so an index taken from one array must never be
     * used on a TypedArray obtained with another.
     */
    public static final int[] ActionBar = {
            0x7f040048,0x7f04004f,0x7f040050,0x7f0400e7,0x7f0400e8
            ,0x7f0400e9,0x7f0400ea,0x7f0400eb,0x7f0400ec,0x7f040111
            ,0x7f040120,0x7f040122,0x7f040151,0x7f04019a,0x7f0401a1
            ,0x7f0401a9,0x7f0401aa,0x7f0401ad,0x7f0401bc,0x7f0401dd
            ,0x7f040255,0x7f04029e,0x7f0402c4,0x7f0402cb,0x7f0402cc
            ,0x7f040342,0x7f040345,0x7f0403ab,0x7f0403b5
    };

    /**
     * A one-element array yields a TypedArray whose only readable index is 0.
     */
    public static final int[] ActionBarLayout = {
            0x010100b3
    };

    /**
     * Single ID at index 0; the same value is index 0 in CardView and index 3 in
     * ConstraintLayout_Layout, so each use needs the index of its own array.
     */
    public static final int[] ActionMenuItemView = {
            0x0101013f
    };

    /**
     * Declared blank and assigned in the static block below; being final, it must be assigned
     * exactly once there before class initialization completes.
     */
    public static final int[] ActionMenuView;

    static {
        // An empty array makes a TypedArray of length 0, so no index is valid for reading from it.
        ActionMenuView = new int[0];
    }

    /**
     * Shares its first two IDs and its last one with ActionBar, but the extra 0x7f0400b9 at index
     * 2 shifts the rest: 0x7f04019a is index 13 in ActionBar and index 3 here.
     */
    public static final int[] ActionMode = {
            0x7f040048,0x7f04004f,0x7f0400b9,0x7f04019a,0x7f040345
            ,0x7f0403b5
    };

    public static final int[] ActivityChooserView = {
            0x7f040166,0x7f0401c7
    };

    /**
     * Mixes IDs beginning 0x0101 with IDs beginning 0x7f04; ascending order puts the 0x0101 ones
     * first, so 0x010100f2 is index 0 and the seven others follow at 1 to 7.
     */
    public static final int[] AlertDialog = {
            0x010100f2,0x7f040082,0x7f040083,0x7f04024a,0x7f04024b
            ,0x7f040299,0x7f040314,0x7f04031b
    };

    /**
     * Holds the same six IDs in the same order as StateListDrawable, so an index valid for one
     * array reads the same attribute position in the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = {
            0x0101011c,0x01010194,0x01010195,0x01010196,0x0101030c
            ,0x0101030d
    };

    public static final int[] AnimatedStateListDrawableItem = {
            0x010100d0,0x01010199
    };

    /**
     * Its index 0, 0x01010199, is also index 1 in AnimatedStateListDrawableItem and the only entry
     * of StateListDrawableItem.
     */
    public static final int[] AnimatedStateListDrawableTransition = {
            0x01010199,0x01010449,0x0101044a,0x0101044b
    };

    public static final int[] AppBarLayout = {
            0x010100d4,0x0101048f,0x01010540,0x7f040151,0x7f04016c
            ,0x7f040242,0x7f040243,0x7f04033c
    };

    public static final int[] AppBarLayoutStates = {
            0x7f040336,0x7f040337,0x7f040339,0x7f04033a
    };

    public static final int[] AppBarLayout_Layout = {
            0x7f04023d,0x7f04023e
    };

    public static final int[] AppCompatImageView = {
            0x01010119,0x7f040329,0x7f0403a9,0x7f0403aa
    };

    public static final int[] AppCompatSeekBar = {
            0x01010142,0x7f0403a5,0x7f0403a6,0x7f0403a7
    };

    public static final int[] AppCompatTextHelper = {
            0x01010034,0x0101016d,0x0101016e,0x0101016f,0x01010170
            ,0x01010392,0x01010393
    };

    /**
     * Twenty-one IDs; its last four also end TextAppearance but at other positions, e.g.
     * 0x7f040371 is index 19 here and index 14 in TextAppearance.
     */
    public static final int[] AppCompatTextView = {
            0x01010034,0x7f040040,0x7f040041,0x7f040042,0x7f040043
            ,0x7f040044,0x7f040141,0x7f040142,0x7f040143,0x7f040144
            ,0x7f040146,0x7f040147,0x7f040148,0x7f040149,0x7f040183
            ,0x7f040188,0x7f040190,0x7f0401f7,0x7f040244,0x7f040371
            ,0x7f04038d
    };

    /**
     * 125 IDs, the longest array in this class. Positions are dense even where values skip:
     * 0x7f04000d is index 14 and the next entry, 0x7f04000f, is index 15, since 0x7f04000e is not
     * listed.
     */
    public static final int[] AppCompatTheme = {
            0x01010057,0x010100ae,0x7f040001,0x7f040002,0x7f040003
            ,0x7f040004,0x7f040005,0x7f040006,0x7f040007,0x7f040008
            ,0x7f040009,0x7f04000a,0x7f04000b,0x7f04000c,0x7f04000d
            ,0x7f04000f,0x7f040010,0x7f040011,0x7f040012,0x7f040013
            ,0x7f040014,0x7f040015,0x7f040016,0x7f040017,0x7f040018
            ,0x7f040019,0x7f04001a,0x7f04001b,0x7f04001c,0x7f04001d
            ,0x7f04001e,0x7f04001f,0x7f040029,0x7f040030,0x7f040031
            ,0x7f040032,0x7f040033,0x7f04003f,0x7f040066,0x7f04007b
            ,0x7f04007c,0x7f04007d,0x7f04007e,0x7f04007f,0x7f040085
            ,0x7f040086,0x7f040094,0x7f04009b,0x7f0400c0,0x7f0400c1
            ,0x7f0400c2,0x7f0400c3,0x7f0400c4,0x7f0400c5,0x7f0400c6
            ,0x7f0400cd,0x7f0400ce,0x7f0400d5,0x7f0400f4,0x7f04011d
            ,0x7f04011e,0x7f04011f,0x7f040126,0x7f040128,0x7f04014b
            ,0x7f04014c,0x7f04014e,0x7f04014f,0x7f040150,0x7f0401a9
            ,0x7f0401ba,0x7f040246,0x7f040247,0x7f040248,0x7f040249
            ,0x7f04024c,0x7f04024d,0x7f04024e,0x7f04024f,0x7f040250
            ,0x7f040251,0x7f040252,0x7f040253,0x7f040254,0x7f0402b2
            ,0x7f0402b3,0x7f0402b4,0x7f0402c3,0x7f0402c5,0x7f0402e2
            ,0x7f0402e5,0x7f0402e6,0x7f0402e7,0x7f0402ff,0x7f040300
            ,0x7f040302,0x7f040303,0x7f040326,0x7f040327,0x7f04034d
            ,0x7f04037c,0x7f04037e,0x7f04037f,0x7f040380,0x7f040382
            ,0x7f040383,0x7f040384,0x7f040385,0x7f040388,0x7f040389
            ,0x7f0403b7,0x7f0403b8,0x7f0403b9,0x7f0403ba,0x7f0403d2
            ,0x7f0403df,0x7f0403e0,0x7f0403e1,0x7f0403e2,0x7f0403e3
            ,0x7f0403e4,0x7f0403e5,0x7f0403e6,0x7f0403e7,0x7f0403e8
    };

    public static final int[] BottomNavigationView = {
            0x7f040051,0x7f040151,0x7f0401d4,0x7f0401d7,0x7f0401d9
            ,0x7f0401da,0x7f0401de,0x7f0401ea,0x7f0401eb,0x7f0401ec
            ,0x7f0401f6,0x7f040288
    };

    public static final int[] BottomSheetBehavior_Layout = {
            0x01010440,0x7f040051,0x7f04005c,0x7f04005d,0x7f04005e
            ,0x7f04005f,0x7f040060,0x7f040062,0x7f040063,0x7f040064
            ,0x7f040195,0x7f040306,0x7f040309
    };

    public static final int[] ButtonBarLayout = {
            0x7f040036
    };

    public static final int[] CardView = {
            0x0101013f,0x01010140,0x7f04008b,0x7f04008c,0x7f04008d
            ,0x7f04008f,0x7f040090,0x7f040091,0x7f0400ed,0x7f0400ee
            ,0x7f0400ef,0x7f0400f0,0x7f0400f1
    };

    public static final int[] ChooseLogin = {
            0x7f0401db
    };

    public static final int[] CirclePageIndicator = {
            0x7f0401c3,0x7f0401c4,0x7f0401c5,0x7f0401c6
    };

    /**
     * Eight consecutive values, so here each index equals the ID minus 0x7f040109 (0x7f040110
     * gives 7); that shortcut holds only for this array and must not be assumed elsewhere.
     */
    public static final int[] CircularProgressBar = {
            0x7f040109,0x7f04010a,0x7f04010b,0x7f04010c,0x7f04010d
            ,0x7f04010e,0x7f04010f,0x7f040110
    };

    public static final int[] CollapsingToolbarLayout = {
            0x7f0400bd,0x7f0400be,0x7f0400f2,0x7f04016d,0x7f04016e
            ,0x7f04016f,0x7f040170,0x7f040171,0x7f040172,0x7f040173
            ,0x7f040282,0x7f0402f4,0x7f0402f6,0x7f04033d,0x7f0403ab
            ,0x7f0403ac,0x7f0403b6
    };

    public static final int[] CollapsingToolbarLayout_Layout = {
            0x7f0401fe,0x7f0401ff
    };

    public static final int[] ColorStateListItem = {
            0x010101a5,0x0101031f,0x7f040037
    };

    public static final int[] CompoundButton = {
            0x01010107,0x7f040080,0x7f040087,0x7f040088
    };

    /**
     * Sixty-five IDs; its run from 0x7f040200 to 0x7f040234 also appears in ConstraintSet with an
     * offset: 0x7f040200 is index 10 here and index 31 there, because ConstraintSet places 27 IDs
     * beginning 0x0101 before it.
     */
    public static final int[] ConstraintLayout_Layout = {
            0x010100c4,0x0101011f,0x01010120,0x0101013f,0x01010140
            ,0x7f040058,0x7f040059,0x7f040093,0x7f0400e3,0x7f0400e4
            ,0x7f040200,0x7f040201,0x7f040202,0x7f040203,0x7f040204
            ,0x7f040205,0x7f040206,0x7f040207,0x7f040208,0x7f040209
            ,0x7f04020a,0x7f04020b,0x7f04020c,0x7f04020d,0x7f04020e
            ,0x7f04020f,0x7f040210,0x7f040211,0x7f040212,0x7f040213
            ,0x7f040214,0x7f040215,0x7f040216,0x7f040217,0x7f040218
            ,0x7f040219,0x7f04021a,0x7f04021b,0x7f04021c,0x7f04021d
            ,0x7f04021e,0x7f04021f,0x7f040220,0x7f040221,0x7f040222
            ,0x7f040223,0x7f040224,0x7f040225,0x7f040226,0x7f040227
            ,0x7f040228,0x7f04022a,0x7f04022b,0x7f04022f,0x7f040230
            ,0x7f040231,0x7f040232,0x7f040233,0x7f040234,0x7f04023b
    };

    public static final int[] ConstraintLayout_placeholder = {
            0x7f0400e5,0x7f040154
    };

    /**
     * Eighty-five IDs; unlike ConstraintLayout_Layout it lists no 0x7f0400e3 or 0x7f04023b, so
     * indices of these two arrays cannot be swapped even though most entries match.
     */
    public static final int[] ConstraintSet = {
            0x010100c4,0x010100d0,0x010100dc,0x010100f4,0x010100f5
            ,0x010100f7,0x010100f8,0x010100f9,0x010100fa,0x0101011f
            ,0x01010120,0x0101013f,0x01010140,0x0101031f,0x01010320
            ,0x01010321,0x01010322,0x01010323,0x01010324,0x01010325
            ,0x01010326,0x01010327,0x01010328,0x010103b5,0x010103b6
            ,0x010103fa,0x01010440,0x7f040058,0x7f040059,0x7f040093
            ,0x7f0400e4,0x7f040200,0x7f040201,0x7f040202,0x7f040203
            ,0x7f040204,0x7f040205,0x7f040206,0x7f040207,0x7f040208
            ,0x7f040209,0x7f04020a,0x7f04020b,0x7f04020c,0x7f04020d
            ,0x7f04020e,0x7f04020f,0x7f040210,0x7f040211,0x7f040212
            ,0x7f040213,0x7f040214,0x7f040215,0x7f040216,0x7f040217
            ,0x7f040218,0x7f040219,0x7f04021a,0x7f04021b,0x7f04021c
            ,0x7f04021d,0x7f04021e,0x7f04021f,0x7f040220,0x7f040221
            ,0x7f040222,0x7f040223,0x7f040224,0x7f040225,0x7f040226
            ,0x7f040227,0x7f040228,0x7f04022a,0x7f04022b,0x7f04022f
            ,0x7f040230,0x7f040231,0x7f040232,0x7f040233,0x7f040234
    };

    public static final int[] CoordinatorLayout = {
            0x7f0401f3,0x7f04033b
    };

    /**
     * Index 0 holds 0x010100b3, which is also the single entry of ActionBarLayout and index 0 of
     * LinearLayoutCompat_Layout.
     */
    public static final int[] CoordinatorLayout_Layout = {
            0x010100b3,0x7f0401fb,0x7f0401fc,0x7f0401fd,0x7f040229
            ,0x7f040235,0x7f040236
    };

    public static final int[] CycleBannerView = {
            0x7f040112,0x7f040113
    };

    public static final int[] DrawerArrowToggle = {
            0x7f04003d,0x7f04003e,0x7f040056,0x7f0400bf,0x7f040145
            ,0x7f040194,0x7f040325,0x7f04039b
    };

    public static final int[] EqualizerSwitchButton = {
            0x7f04034f
    };

    public static final int[] FloatingActionButton = {
            0x0101000e,0x7f040051,0x7f040052,0x7f040065,0x7f040151
            ,0x7f04015e,0x7f04017b,0x7f04017c,0x7f0401a0,0x7f0401ac
            ,0x7f040280,0x7f0402ca,0x7f0402f2,0x7f040306,0x7f040309
            ,0x7f040311,0x7f0403cc
    };

    public static final int[] FloatingActionButton_Behavior_Layout = {
            0x7f04005a
    };

    public static final int[] FontFamily = {
            0x7f040189,0x7f04018a,0x7f04018b,0x7f04018c,0x7f04018d
            ,0x7f04018e
    };

    public static final int[] FontFamilyFont = {
            0x01010532,0x01010533,0x0101053f,0x0101056f,0x01010570
            ,0x7f040187,0x7f04018f,0x7f040190,0x7f040191,0x7f0403ca
    };

    public static final int[] ForegroundLinearLayout = {
            0x01010109,0x01010200,0x7f040192
    };

    /**
     * Three IDs; FragmentContainerView keeps only the first and third, so 0x010100d1 is index 2
     * here and index 1 there.
     */
    public static final int[] Fragment = {
            0x01010003,0x010100d0,0x010100d1
    };

    public static final int[] FragmentContainerView = {
            0x01010003,0x010100d1
    };

    public static final int[] GradientColor = {
            0x0101019d,0x0101019e,0x010101a1,0x010101a2,0x010101a3
            ,0x010101a4,0x01010201,0x0101020b,0x01010510,0x01010511
            ,0x01010512,0x01010513
    };

    public static final int[] GradientColorItem = {
            0x010101a5,0x01010514
    };

    /**
     * Same single value as ViewPager2, though each is a distinct array object.
     */
    public static final int[] LinearConstraintLayout = {
            0x010100c4
    };

    public static final int[] LinearLayoutCompat = {
            0x010100af,0x010100c4,0x01010126,0x01010127,0x01010128
            ,0x7f040122,0x7f040127,0x7f040287,0x7f04030f
    };

    public static final int[] LinearLayoutCompat_Layout = {
            0x010100b3,0x010100f4,0x010100f5,0x01010181
    };

    public static final int[] ListPopupWindow = {
            0x010102ac,0x010102ad
    };

    public static final int[] LiveTagView = {
            0x7f040045
    };

    public static final int[] LoadingImageView = {
            0x7f0400b0,0x7f0401b8,0x7f0401b9
    };

    /**
     * Sixteen consecutive IDs from 0x7f040258 to 0x7f040267, making index 15 the last valid one.
     */
    public static final int[] LottieAnimationView = {
            0x7f040258,0x7f040259,0x7f04025a,0x7f04025b,0x7f04025c
            ,0x7f04025d,0x7f04025e,0x7f04025f,0x7f040260,0x7f040261
            ,0x7f040262,0x7f040263,0x7f040264,0x7f040265,0x7f040266
            ,0x7f040267
    };

    public static final int[] MaterialProgressBar = {
            0x7f04028b,0x7f04028c,0x7f04028d,0x7f04028e,0x7f04028f
            ,0x7f040290,0x7f040291,0x7f040292,0x7f040293,0x7f040294
            ,0x7f040295,0x7f040296,0x7f040297,0x7f040298
    };

    public static final int[] MenuGroup = {
            0x0101000e,0x010100d0,0x01010194,0x010101de,0x010101df
            ,0x010101e0
    };

    /**
     * Twenty-three IDs; the thirteen beginning 0x0101 take indices 0 to 12 and 0x7f04000e starts
     * the rest at index 13.
     */
    public static final int[] MenuItem = {
            0x01010002,0x0101000e,0x010100d0,0x01010106,0x01010194
            ,0x010101de,0x010101df,0x010101e1,0x010101e2,0x010101e3
            ,0x010101e4,0x010101e5,0x0101026f,0x7f04000e,0x7f040020
            ,0x7f040022,0x7f040038,0x7f0400e6,0x7f0401b3,0x7f0401b4
            ,0x7f0402a9,0x7f04030b,0x7f0403bc
    };

    public static final int[] MenuView = {
            0x010100ae,0x0101012c,0x0101012d,0x0101012e,0x0101012f
            ,0x01010130,0x01010131,0x7f0402c9,0x7f040340
    };

    public static final int[] NavigationView = {
            0x010100d4,0x010100dd,0x0101011f,0x7f040151,0x7f040199
            ,0x7f0401d4,0x7f0401d6,0x7f0401d8,0x7f0401d9,0x7f0401da
            ,0x7f0401dc,0x7f0401df,0x7f0401e0,0x7f0401e1,0x7f0401e2
            ,0x7f0401e3,0x7f0401e4,0x7f0401e5,0x7f0401e9,0x7f0401ec
            ,0x7f040288
    };

    /**
     * Same content as RectFrame but a separate array object, so comparing the two fields with ==
     * gives false while an element-wise comparison matches.
     */
    public static final int[] PlayerRectFrame = {
            0x7f0402ea
    };

    public static final int[] PlayerRectLayout = {
            0x7f0402c1
    };

    public static final int[] PopupWindow = {
            0x01010176,0x010102c9,0x7f0402aa
    };

    public static final int[] PopupWindowBackgroundState = {
            0x7f040335
    };

    public static final int[] PraiseImageView = {
            0x7f0402a6,0x7f040301
    };

    public static final int[] ProviderLogoView = {
            0x7f04011c,0x7f04014d
    };

    public static final int[] PullToRefresh = {
            0x7f0402cd,0x7f0402ce,0x7f0402cf,0x7f0402d0,0x7f0402d1
            ,0x7f0402d2,0x7f0402d3,0x7f0402d4,0x7f0402d5,0x7f0402d6
            ,0x7f0402d7,0x7f0402d8,0x7f0402d9,0x7f0402da,0x7f0402db
            ,0x7f0402dc,0x7f0402dd,0x7f0402de,0x7f0402df
    };

    public static final int[] RatioByWidthView = {
            0x7f0403dd
    };

    public static final int[] RectFrame = {
            0x7f0402ea
    };

    public static final int[] RecycleListView = {
            0x7f0402ab,0x7f0402b1
    };

    public static final int[] RecyclerView = {
            0x010100c4,0x010100eb,0x010100f1,0x7f04017d,0x7f04017e
            ,0x7f04017f,0x7f040180,0x7f040181,0x7f0401f9,0x7f0402ee
            ,0x7f040324,0x7f04032a
    };

    public static final int[] RedDotImageView = {
            0x7f04013b,0x7f04013c,0x7f04013d,0x7f04013e,0x7f04013f
            ,0x7f040140
    };

    public static final int[] RoundFrameLayout = {
            0x7f040068,0x7f04006a,0x7f0402e3,0x7f0403bd,0x7f0403be
    };

    public static final int[] ScrimInsetsFrameLayout = {
            0x7f0401ce
    };

    public static final int[] ScrollingViewBehavior_Layout = {
            0x7f040061
    };

    public static final int[] SearchView = {
            0x010100da,0x0101011f,0x01010220,0x01010264,0x7f0400b2
            ,0x7f0400e2,0x7f040118,0x7f040196,0x7f0401b7,0x7f0401f8
            ,0x7f0402e0,0x7f0402e1,0x7f0402fd,0x7f0402fe,0x7f040341
            ,0x7f040349,0x7f0403d8
    };

    public static final int[] SignInButton = {
            0x7f040084,0x7f0400d1,0x7f0402f3
    };

    public static final int[] SimpleIndexBar = {
            0x7f0401bd,0x7f0401be
    };

    public static final int[] SlidingTabLayout = {
            0x7f0400b1,0x7f040121,0x7f0401bf,0x7f0401c0,0x7f0401c1
            ,0x7f0401c2,0x7f0402f7,0x7f040304,0x7f040360,0x7f040362
            ,0x7f040363,0x7f040365,0x7f04036c,0x7f04036d,0x7f04036e
            ,0x7f0403d3
    };

    public static final int[] SnackbarLayout = {
            0x0101011f,0x7f040021,0x7f04003b,0x7f04004e,0x7f040051
            ,0x7f040052,0x7f040151,0x7f04027c
    };

    public static final int[] Spinner = {
            0x010100b2,0x01010176,0x0101017b,0x01010262,0x7f0402c4
    };

    /**
     * Identical values and order to AnimatedStateListDrawableCompat.
     */
    public static final int[] StateListDrawable = {
            0x0101011c,0x01010194,0x01010195,0x01010196,0x0101030c
            ,0x0101030d
    };

    public static final int[] StateListDrawableItem = {
            0x01010199
    };

    public static final int[] SwitchCompat = {
            0x01010124,0x01010125,0x01010142,0x7f040313,0x7f040328
            ,0x7f04034b,0x7f04034c,0x7f04034e,0x7f04039f,0x7f0403a0
            ,0x7f0403a1,0x7f0403c2,0x7f0403c7,0x7f0403c8
    };

    public static final int[] TabItem = {
            0x01010002,0x010100f2,0x0101014f
    };

    /**
     * Twenty-five IDs; it shares 0x7f040360 and 0x7f040365 with SlidingTabLayout, where they sit
     * at indices 8 and 11, while here they are indices 16 and 19.
     */
    public static final int[] TabLayout = {
            0x7f040350,0x7f040351,0x7f040352,0x7f040353,0x7f040354
            ,0x7f040355,0x7f040356,0x7f040357,0x7f040358,0x7f040359
            ,0x7f04035a,0x7f04035b,0x7f04035c,0x7f04035d,0x7f04035e
            ,0x7f04035f,0x7f040360,0x7f040361,0x7f040364,0x7f040365
            ,0x7f040366,0x7f040367,0x7f040369,0x7f04036a,0x7f04036b
    };

    public static final int[] TagFlowLayout = {
            0x7f04002f,0x7f040047,0x7f04019b,0x7f040284,0x7f040286
            ,0x7f04036f,0x7f0403de
    };

    public static final int[] TextAppearance = {
            0x01010095,0x01010096,0x01010097,0x01010098,0x0101009a
            ,0x0101009b,0x01010161,0x01010162,0x01010163,0x01010164
            ,0x010103ac,0x01010585,0x7f040188,0x7f040190,0x7f040371
            ,0x7f04038d
    };

    /**
     * Sixty-seven IDs; the three beginning 0x0101 take indices 0 to 2 and 0x7f04006f begins the
     * rest at index 3.
     */
    public static final int[] TextInputLayout = {
            0x0101000e,0x0101009a,0x01010150,0x7f04006f,0x7f040070
            ,0x7f040071,0x7f040072,0x7f040073,0x7f040074,0x7f040075
            ,0x7f040076,0x7f040077,0x7f040078,0x7f040079,0x7f040102
            ,0x7f040103,0x7f040104,0x7f040105,0x7f040106,0x7f040107
            ,0x7f040156,0x7f040157,0x7f040158,0x7f040159,0x7f04015a
            ,0x7f04015b,0x7f04015f,0x7f040160,0x7f040161,0x7f040162
            ,0x7f040163,0x7f040164,0x7f040165,0x7f04019c,0x7f04019d
            ,0x7f04019e,0x7f04019f,0x7f0401a5,0x7f0401a6,0x7f0401a7
            ,0x7f0401a8,0x7f0402b5,0x7f0402b6,0x7f0402b7,0x7f0402b8
            ,0x7f0402b9,0x7f0402bb,0x7f0402bc,0x7f0402bd,0x7f0402c6
            ,0x7f0402c7,0x7f0402c8,0x7f040306,0x7f040309,0x7f040330
            ,0x7f040331,0x7f040332,0x7f040333,0x7f040334,0x7f040346
            ,0x7f040347,0x7f040348
    };

    /**
     * Thirty IDs; the run 0x7f0400e7 to 0x7f0400ec is indices 5 to 10 here but 3 to 8 in
     * ActionBar.
     */
    public static final int[] Toolbar = {
            0x010100af,0x01010140,0x7f040081,0x7f0400ba,0x7f0400bb
            ,0x7f0400e7,0x7f0400e8,0x7f0400e9,0x7f0400ea,0x7f0400eb
            ,0x7f0400ec,0x7f040255,0x7f040256,0x7f04027d,0x7f040288
            ,0x7f04029c,0x7f04029d,0x7f0402c4,0x7f040342,0x7f040343
            ,0x7f040344,0x7f0403ab,0x7f0403ad,0x7f0403ae,0x7f0403af
            ,0x7f0403b0,0x7f0403b1,0x7f0403b2,0x7f0403b3,0x7f0403b4
    };

    public static final int[] VerifyCodeEditText = {
            0x7f040048,0x7f0402a7,0x7f040323,0x7f040391,0x7f040398
    };

    public static final int[] VerticalMarqueeViewAttr = {
            0x7f0403d5,0x7f0403d6,0x7f0403d7
    };

    public static final int[] View = {
            0x01010000,0x010100da,0x7f0402ad,0x7f0402b0,0x7f040399
    };

    public static final int[] ViewBackgroundHelper = {
            0x010100d4,0x7f040051,0x7f040052
    };

    public static final int[] ViewPageIndicatorAttr = {
            0x7f0403d9,0x7f0403da,0x7f0403db,0x7f0403dc
    };

    /**
     * Single ID at index 0, the same value as LinearConstraintLayout and index 0 of RecyclerView.
     */
    public static final int[] ViewPager2 = {
            0x010100c4
    };

    public static final int[] ViewStubCompat = {
            0x010100d0,0x010100f2,0x010100f3
    };

    /**
     * The three com_facebook_ arrays split the values 0x7f0400d6 through 0x7f0400e1 between them
     * with no value shared, so each of those IDs has a position in exactly one of them; here
     * 0x7f0400e0 is index 5.
     */
    public static final int[] com_facebook_like_view = {
            0x7f0400d6,0x7f0400d8,0x7f0400d9,0x7f0400dd,0x7f0400de
            ,0x7f0400e0
    };

    /**
     * Four IDs that interleave with the previous array's values, e.g. 0x7f0400d7 at index 0 falls
     * between that array's 0x7f0400d6 and 0x7f0400d8.
     */
    public static final int[] com_facebook_login_view = {
            0x7f0400d7,0x7f0400db,0x7f0400dc,0x7f0400e1
    };

    public static final int[] com_facebook_profile_picture_view = {
            0x7f0400da,0x7f0400df
    };

    /**
     * Private and empty, so no instance exists; all access goes through the static arrays.
     */
    private R$styleable() {}
}
