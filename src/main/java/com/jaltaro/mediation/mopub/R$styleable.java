/*
 * Holds only public static final int arrays and a private constructor, so every value is reached
 * through a static field and no instance is ever needed. Each array is filled once, when the class
 * is initialized. Within each array the values run in strictly ascending order with no repeats. An
 * entry's only handle is its position, so inserting or removing a value shifts the index of every
 * later entry. Many arrays repeat values found in others, but each is a separate array object, so
 * editing one never changes another; final fixes only the field's reference, not the elements
 * inside it.
 */
package com.jaltaro.mediation.mopub;

public final class R$styleable {
  /**
   * Holds 29 values: ActionBar[0] is 0x7f030048 and ActionBar[28] is 0x7f0303b5. Its first two
   * values also open ActionMode. The six consecutive values 0x7f0300e7 through 0x7f0300ec also
   * appear in Toolbar, at indices 5 to 10 there.
   */
  public static final int[] ActionBar = new int[] {
    0x7f030048,     0x7f03004f,     0x7f030050,     0x7f0300e7,     0x7f0300e8,     0x7f0300e9,     0x7f0300ea,     0x7f0300eb,
    0x7f0300ec,     0x7f030111,     0x7f030120,     0x7f030122,     0x7f030151,     0x7f03019a,     0x7f0301a1,     0x7f0301a9,
    0x7f0301aa,     0x7f0301ad,     0x7f0301bc,     0x7f0301dd,     0x7f030255,     0x7f03029e,     0x7f0302c4,     0x7f0302cb,
    0x7f0302cc,     0x7f030342,     0x7f030345,     0x7f0303ab,     0x7f0303b5
  };
  /**
   * Holds a single value, 0x010100b3, so only index 0 is valid. The same value is also index 0 of
   * CoordinatorLayout_Layout and of LinearLayoutCompat_Layout, each as its own copy.
   */
  public static final int[] ActionBarLayout = new int[] {
    0x010100b3
  };
  public static final int[] ActionMenuItemView = new int[] {
    0x0101013f
  };
  /**
   * Empty, with a length of 0: any index into it throws ArrayIndexOutOfBoundsException, and a loop
   * over it runs zero times.
   */
  public static final int[] ActionMenuView = new int[] {
  };
  /**
   * Holds six values. ActionMode[2], 0x7f0300b9, is the only one that ActionBar lacks; the other
   * five all appear in ActionBar in the same relative order.
   */
  public static final int[] ActionMode = new int[] {
    0x7f030048,     0x7f03004f,     0x7f0300b9,     0x7f03019a,     0x7f030345,     0x7f0303b5
  };
  public static final int[] ActivityChooserView = new int[] {
    0x7f030166,     0x7f0301c7
  };
  /**
   * Holds eight values: one 0x0101-prefixed value, 0x010100f2, at index 0, then seven
   * 0x7f03-prefixed values. The value 0x010100f2 is also ViewStubCompat[1].
   */
  public static final int[] AlertDialog = new int[] {
    0x010100f2,     0x7f030082,     0x7f030083,     0x7f03024a,     0x7f03024b,     0x7f030299,     0x7f030314,     0x7f03031b
  };
  /**
   * Holds the same six values, in the same order, as StateListDrawable.
   */
  public static final int[] AnimatedStateListDrawableCompat = new int[] {
    0x0101011c,     0x01010194,     0x01010195,     0x01010196,     0x0101030c,     0x0101030d
  };
  /**
   * Its last value, 0x01010199, is also AnimatedStateListDrawableTransition[0] and the only value
   * in StateListDrawableItem.
   */
  public static final int[] AnimatedStateListDrawableItem = new int[] {
    0x010100d0,     0x01010199
  };
  public static final int[] AnimatedStateListDrawableTransition = new int[] {
    0x01010199,     0x01010449,     0x0101044a,     0x0101044b
  };
  public static final int[] AppCompatImageView = new int[] {
    0x01010119,     0x7f030329,     0x7f0303a9,     0x7f0303aa
  };
  public static final int[] AppCompatSeekBar = new int[] {
    0x01010142,     0x7f0303a5,     0x7f0303a6,     0x7f0303a7
  };
  /**
   * Holds seven values, all 0x0101-prefixed. Index 0, 0x01010034, is also index 0 of
   * AppCompatTextView.
   */
  public static final int[] AppCompatTextHelper = new int[] {
    0x01010034,     0x0101016d,     0x0101016e,     0x0101016f,     0x01010170,     0x01010392,     0x01010393
  };
  /**
   * Holds 21 values. Indices 15, 16, 19 and 20 hold 0x7f030188, 0x7f030190, 0x7f030371 and
   * 0x7f03038d, the same four values that close TextAppearance.
   */
  public static final int[] AppCompatTextView = new int[] {
    0x01010034,     0x7f030040,     0x7f030041,     0x7f030042,     0x7f030043,     0x7f030044,     0x7f030141,     0x7f030142,
    0x7f030143,     0x7f030144,     0x7f030146,     0x7f030147,     0x7f030148,     0x7f030149,     0x7f030183,     0x7f030188,
    0x7f030190,     0x7f0301f7,     0x7f030244,     0x7f030371,     0x7f03038d
  };
  /**
   * The largest array in the class. It opens with two 0x0101-prefixed values, then 0x7f030001
   * through 0x7f03000d run consecutively at indices 2 to 14. The value 0x7f03000e is skipped, so
   * index 15 holds 0x7f03000f. The skipped value appears instead as MenuItem[13].
   */
  public static final int[] AppCompatTheme = new int[] {
    0x01010057,     0x010100ae,     0x7f030001,     0x7f030002,     0x7f030003,     0x7f030004,     0x7f030005,     0x7f030006,
    0x7f030007,     0x7f030008,     0x7f030009,     0x7f03000a,     0x7f03000b,     0x7f03000c,     0x7f03000d,     0x7f03000f,
    0x7f030010,     0x7f030011,     0x7f030012,     0x7f030013,     0x7f030014,     0x7f030015,     0x7f030016,     0x7f030017,
    0x7f030018,     0x7f030019,     0x7f03001a,     0x7f03001b,     0x7f03001c,     0x7f03001d,     0x7f03001e,     0x7f03001f,
    0x7f030029,     0x7f030030,     0x7f030031,     0x7f030032,     0x7f030033,     0x7f03003f,     0x7f030066,     0x7f03007b,
    0x7f03007c,     0x7f03007d,     0x7f03007e,     0x7f03007f,     0x7f030085,     0x7f030086,     0x7f030094,     0x7f03009b,
    0x7f0300c0,     0x7f0300c1,     0x7f0300c2,     0x7f0300c3,     0x7f0300c4,     0x7f0300c5,     0x7f0300c6,     0x7f0300cd,
    0x7f0300ce,     0x7f0300d5,     0x7f0300f4,     0x7f03011d,     0x7f03011e,     0x7f03011f,     0x7f030126,     0x7f030128,
    0x7f03014b,     0x7f03014c,     0x7f03014e,     0x7f03014f,     0x7f030150,     0x7f0301a9,     0x7f0301ba,     0x7f030246,
    0x7f030247,     0x7f030248,     0x7f030249,     0x7f03024c,     0x7f03024d,     0x7f03024e,     0x7f03024f,     0x7f030250,
    0x7f030251,     0x7f030252,     0x7f030253,     0x7f030254,     0x7f0302b2,     0x7f0302b3,     0x7f0302b4,     0x7f0302c3,
    0x7f0302c5,     0x7f0302e2,     0x7f0302e5,     0x7f0302e6,     0x7f0302e7,     0x7f0302ff,     0x7f030300,     0x7f030302,
    0x7f030303,     0x7f030326,     0x7f030327,     0x7f03034d,     0x7f03037c,     0x7f03037e,     0x7f03037f,     0x7f030380,
    0x7f030382,     0x7f030383,     0x7f030384,     0x7f030385,     0x7f030388,     0x7f030389,     0x7f0303b7,     0x7f0303b8,
    0x7f0303b9,     0x7f0303ba,     0x7f0303d2,     0x7f0303df,     0x7f0303e0,     0x7f0303e1,     0x7f0303e2,     0x7f0303e3,
    0x7f0303e4,     0x7f0303e5,     0x7f0303e6,     0x7f0303e7,     0x7f0303e8
  };
  /**
   * Holds a single value, 0x7f0302ed, which is also PlayerView[15].
   */
  public static final int[] AspectRatioFrameLayout = new int[] {
    0x7f0302ed
  };
  public static final int[] ButtonBarLayout = new int[] {
    0x7f030036
  };
  public static final int[] CircularCoverView = new int[] {
    0x7f030108,     0x7f030240,     0x7f030241,     0x7f0302f0,     0x7f0302f1
  };
  public static final int[] ColorStateListItem = new int[] {
    0x010101a5,     0x0101031f,     0x7f030037
  };
  public static final int[] CompoundButton = new int[] {
    0x01010107,     0x7f030080,     0x7f030087,     0x7f030088
  };
  public static final int[] CoordinatorLayout = new int[] {
    0x7f0301f3,     0x7f03033b
  };
  /**
   * Holds seven values, with 0x010100b3 at index 0 followed by six 0x7f03-prefixed values.
   */
  public static final int[] CoordinatorLayout_Layout = new int[] {
    0x010100b3,     0x7f0301fb,     0x7f0301fc,     0x7f0301fd,     0x7f030229,     0x7f030235,     0x7f030236
  };
  /**
   * Holds 13 values, and each of them also appears in PlayerControlView. In turn, all 20 values of
   * PlayerControlView appear in PlayerView's 32.
   */
  public static final int[] DefaultTimeBar = new int[] {
    0x7f03002d,     0x7f03002e,     0x7f030057,     0x7f03007a,     0x7f0302be,     0x7f0302bf,     0x7f0302f8,     0x7f0302f9,
    0x7f0302fa,     0x7f0302fb,     0x7f0302fc,     0x7f0303c1,     0x7f0303cb
  };
  public static final int[] DrawerArrowToggle = new int[] {
    0x7f03003d,     0x7f03003e,     0x7f030056,     0x7f0300bf,     0x7f030145,     0x7f030194,     0x7f030325,     0x7f03039b
  };
  public static final int[] ExpandableTextView = new int[] {
    0x7f030039,     0x7f03003a,     0x7f03008a,     0x7f0300bc,     0x7f030167,     0x7f030168,     0x7f030169,     0x7f03016a,
    0x7f03016b,     0x7f03027f
  };
  public static final int[] FontFamily = new int[] {
    0x7f030189,     0x7f03018a,     0x7f03018b,     0x7f03018c,     0x7f03018d,     0x7f03018e
  };
  /**
   * Holds ten values: five 0x0101-prefixed values first, then five 0x7f03-prefixed ones.
   * FontFamilyFont[7], 0x7f030190, is also held by AppCompatTextView and TextAppearance.
   */
  public static final int[] FontFamilyFont = new int[] {
    0x01010532,     0x01010533,     0x0101053f,     0x0101056f,     0x01010570,     0x7f030187,     0x7f03018f,     0x7f030190,
    0x7f030191,     0x7f0303ca
  };
  public static final int[] GradientColor = new int[] {
    0x0101019d,     0x0101019e,     0x010101a1,     0x010101a2,     0x010101a3,     0x010101a4,     0x01010201,     0x0101020b,
    0x01010510,     0x01010511,     0x01010512,     0x01010513
  };
  public static final int[] GradientColorItem = new int[] {
    0x010101a5,     0x01010514
  };
  /**
   * Holds nine values. Index 0, 0x010100af, is also Toolbar[0].
   */
  public static final int[] LinearLayoutCompat = new int[] {
    0x010100af,     0x010100c4,     0x01010126,     0x01010127,     0x01010128,     0x7f030122,     0x7f030127,     0x7f030287,
    0x7f03030f
  };
  public static final int[] LinearLayoutCompat_Layout = new int[] {
    0x010100b3,     0x010100f4,     0x010100f5,     0x01010181
  };
  public static final int[] ListPopupWindow = new int[] {
    0x010102ac,     0x010102ad
  };
  public static final int[] LoadingImageView = new int[] {
    0x7f0300b0,     0x7f0301b8,     0x7f0301b9
  };
  /**
   * Holds six values. The first five also appear in MenuItem; the last, 0x010101e0, does not,
   * because MenuItem jumps from 0x010101df to 0x010101e1.
   */
  public static final int[] MenuGroup = new int[] {
    0x0101000e,     0x010100d0,     0x01010194,     0x010101de,     0x010101df,     0x010101e0
  };
  /**
   * Holds 23 values: 13 values prefixed 0x0101, at indices 0 to 12, then ten prefixed 0x7f03,
   * starting with 0x7f03000e at index 13.
   */
  public static final int[] MenuItem = new int[] {
    0x01010002,     0x0101000e,     0x010100d0,     0x01010106,     0x01010194,     0x010101de,     0x010101df,     0x010101e1,
    0x010101e2,     0x010101e3,     0x010101e4,     0x010101e5,     0x0101026f,     0x7f03000e,     0x7f030020,     0x7f030022,
    0x7f030038,     0x7f0300e6,     0x7f0301b3,     0x7f0301b4,     0x7f0302a9,     0x7f03030b,     0x7f0303bc
  };
  public static final int[] MenuView = new int[] {
    0x010100ae,     0x0101012c,     0x0101012d,     0x0101012e,     0x0101012f,     0x01010130,     0x01010131,     0x7f0302c9,
    0x7f030340
  };
  /**
   * Holds one value, 0x7f03028a, so MoPubView[0] is its only valid index.
   */
  public static final int[] MoPubView = new int[] {
    0x7f03028a
  };
  public static final int[] PlayerControlView = new int[] {
    0x7f03002d,     0x7f03002e,     0x7f030057,     0x7f03007a,     0x7f0300f5,     0x7f030182,     0x7f0302be,     0x7f0302bf,
    0x7f0302ec,     0x7f0302ef,     0x7f0302f8,     0x7f0302f9,     0x7f0302fa,     0x7f0302fb,     0x7f0302fc,     0x7f030317,
    0x7f030318,     0x7f0303a8,     0x7f0303c1,     0x7f0303cb
  };
  /**
   * Holds 32 values in four full rows of eight. Index 31, 0x7f0303cf, is its largest value.
   */
  public static final int[] PlayerView = new int[] {
    0x7f03002d,     0x7f03002e,     0x7f030046,     0x7f030057,     0x7f03007a,     0x7f0300f5,     0x7f030119,     0x7f030182,
    0x7f0301a3,     0x7f0301a4,     0x7f0301f2,     0x7f0302be,     0x7f0302bf,     0x7f0302c0,     0x7f0302ec,     0x7f0302ed,
    0x7f0302ef,     0x7f0302f8,     0x7f0302f9,     0x7f0302fa,     0x7f0302fb,     0x7f0302fc,     0x7f030315,     0x7f030317,
    0x7f030318,     0x7f03031a,     0x7f03034a,     0x7f0303a8,     0x7f0303c1,     0x7f0303cb,     0x7f0303ce,     0x7f0303cf
  };
  /**
   * Holds three values: two 0x0101-prefixed values, then 0x7f0302aa at index 2.
   */
  public static final int[] PopupWindow = new int[] {
    0x01010176,     0x010102c9,     0x7f0302aa
  };
  public static final int[] PopupWindowBackgroundState = new int[] {
    0x7f030335
  };
  public static final int[] RatingBar = new int[] {
    0x7f030283,     0x7f03032b,     0x7f03032c,     0x7f03032d,     0x7f03032e,     0x7f03032f
  };
  public static final int[] RectFrame = new int[] {
    0x7f0302ea
  };
  public static final int[] RecycleListView = new int[] {
    0x7f0302ab,     0x7f0302b1
  };
  public static final int[] RecyclerView = new int[] {
    0x010100c4,     0x010100eb,     0x010100f1,     0x7f03017d,     0x7f03017e,     0x7f03017f,     0x7f030180,     0x7f030181,
    0x7f0301f9,     0x7f0302ee,     0x7f030324,     0x7f03032a
  };
  public static final int[] RoundFrameLayout = new int[] {
    0x7f030068,     0x7f03006a,     0x7f0302e3,     0x7f0303bd,     0x7f0303be
  };
  public static final int[] SMCircularProgressBar = new int[] {
    0x7f030109,     0x7f03010a,     0x7f03010b,     0x7f03010c,     0x7f03010d,     0x7f03010e,     0x7f03010f,     0x7f030110
  };
  /**
   * Holds 17 values: four 0x0101-prefixed values, then 13 prefixed 0x7f03. The last, at index 16,
   * is 0x7f0303d8. Index 0, 0x010100da, is also View[1].
   */
  public static final int[] SearchView = new int[] {
    0x010100da,     0x0101011f,     0x01010220,     0x01010264,     0x7f0300b2,     0x7f0300e2,     0x7f030118,     0x7f030196,
    0x7f0301b7,     0x7f0301f8,     0x7f0302e0,     0x7f0302e1,     0x7f0302fd,     0x7f0302fe,     0x7f030341,     0x7f030349,
    0x7f0303d8
  };
  public static final int[] SignInButton = new int[] {
    0x7f030084,     0x7f0300d1,     0x7f0302f3
  };
  public static final int[] Spinner = new int[] {
    0x010100b2,     0x01010176,     0x0101017b,     0x01010262,     0x7f0302c4
  };
  /**
   * Equal in content to AnimatedStateListDrawableCompat, but a separate object: comparing the two
   * with == gives false, while Arrays.equals gives true.
   */
  public static final int[] StateListDrawable = new int[] {
    0x0101011c,     0x01010194,     0x01010195,     0x01010196,     0x0101030c,     0x0101030d
  };
  public static final int[] StateListDrawableItem = new int[] {
    0x01010199
  };
  /**
   * Holds 14 values: three 0x0101-prefixed values at indices 0 to 2, then eleven prefixed 0x7f03.
   */
  public static final int[] SwitchCompat = new int[] {
    0x01010124,     0x01010125,     0x01010142,     0x7f030313,     0x7f030328,     0x7f03034b,     0x7f03034c,     0x7f03034e,
    0x7f03039f,     0x7f0303a0,     0x7f0303a1,     0x7f0303c2,     0x7f0303c7,     0x7f0303c8
  };
  /**
   * Holds 16 values, twelve 0x0101-prefixed followed by four 0x7f03-prefixed values.
   */
  public static final int[] TextAppearance = new int[] {
    0x01010095,     0x01010096,     0x01010097,     0x01010098,     0x0101009a,     0x0101009b,     0x01010161,     0x01010162,
    0x01010163,     0x01010164,     0x010103ac,     0x01010585,     0x7f030188,     0x7f030190,     0x7f030371,     0x7f03038d
  };
  public static final int[] TextProgress = new int[] {
    0x7f030089,     0x7f030312,     0x7f030370,     0x7f03038e,     0x7f030390,     0x7f030392,     0x7f030393,     0x7f030394,
    0x7f030395,     0x7f030396,     0x7f030397,     0x7f0303e9
  };
  /**
   * Holds 30 values. It shares 0x7f0300e7 to 0x7f0300ec, 0x7f030255, 0x7f0302c4, 0x7f030342 and
   * 0x7f0303ab with ActionBar.
   */
  public static final int[] Toolbar = new int[] {
    0x010100af,     0x01010140,     0x7f030081,     0x7f0300ba,     0x7f0300bb,     0x7f0300e7,     0x7f0300e8,     0x7f0300e9,
    0x7f0300ea,     0x7f0300eb,     0x7f0300ec,     0x7f030255,     0x7f030256,     0x7f03027d,     0x7f030288,     0x7f03029c,
    0x7f03029d,     0x7f0302c4,     0x7f030342,     0x7f030343,     0x7f030344,     0x7f0303ab,     0x7f0303ad,     0x7f0303ae,
    0x7f0303af,     0x7f0303b0,     0x7f0303b1,     0x7f0303b2,     0x7f0303b3,     0x7f0303b4
  };
  public static final int[] VideoView = new int[] {
    0x7f030155,     0x7f0303d4
  };
  /**
   * Holds five values. It opens with 0x01010000, the lowest value anywhere in this class.
   */
  public static final int[] View = new int[] {
    0x01010000,     0x010100da,     0x7f0302ad,     0x7f0302b0,     0x7f030399
  };
  public static final int[] ViewBackgroundHelper = new int[] {
    0x010100d4,     0x7f030051,     0x7f030052
  };
  /**
   * Holds three values, all 0x0101-prefixed.
   */
  public static final int[] ViewStubCompat = new int[] {
    0x010100d0,     0x010100f2,     0x010100f3
  };

  /**
   * Private and never called in this class, so no instance is created. The static arrays do not
   * depend on one.
   */
  private R$styleable() {}
}
