/*
 * Holds public int arrays of attribute ids, one array per named view, drawable, menu or style
 * group, and nothing else apart from a private constructor. Within every array the ids are
 * strictly ascending with no repeats. An entry has no name of its own, only its position, so
 * inserting or reordering ids changes what every later position holds. Many ids appear in more
 * than one array, as the comments below trace.
 */
package com.talnero.ads.sdk;

/**
 * Only static members, so the private constructor means no instance is ever needed.
 */
public final class R$styleable {
  private R$styleable() {}

  /**
   * Twenty-nine ids. It shares six consecutive values, 2130968807 through 2130968812, with
   * Toolbar, and also 2130969173, 2130969284, 2130969410 and 2130969515.
   */
  public static final int[] ActionBar = {
      2130968648, 2130968655, 2130968656, 2130968807, 2130968808, 2130968809,
      2130968810, 2130968811, 2130968812, 2130968849, 2130968864, 2130968866,
      2130968913, 2130968986, 2130968993, 2130969001, 2130969002, 2130969005,
      2130969020, 2130969053, 2130969173, 2130969246, 2130969284, 2130969291,
      2130969292, 2130969410, 2130969413, 2130969515, 2130969525
  };
  /**
   * A single id. The same value, 16842931, also opens CoordinatorLayout_Layout and
   * LinearLayoutCompat_Layout.
   */
  public static final int[] ActionBarLayout = {
      16842931
  };
  public static final int[] ActionMenuItemView = {
      16843071
  };
  /**
   * This array holds no ids, so its length is zero and any read at index 0 would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ActionMenuView = {
  };
  /**
   * Five of its six ids also appear in ActionBar; only 2130968761 is found in neither ActionBar
   * nor Toolbar.
   */
  public static final int[] ActionMode = {
      2130968648, 2130968655, 2130968761, 2130968986, 2130969413, 2130969525
  };
  public static final int[] ActivityChooserView = {
      2130968934, 2130969031
  };
  /**
   * Its first id, 16842994, is also the middle entry of ViewStubCompat.
   */
  public static final int[] AlertDialog = {
      16842994, 2130968706, 2130968707, 2130969162, 2130969163, 2130969241,
      2130969364, 2130969371
  };
  /**
   * Holds the same six ids in the same order as StateListDrawable.
   */
  public static final int[] AnimatedStateListDrawableCompat = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  public static final int[] AnimatedStateListDrawableItem = {
      16842960, 16843161
  };
  /**
   * Opens with 16843161, which is also the second entry of AnimatedStateListDrawableItem and the
   * only entry of StateListDrawableItem.
   */
  public static final int[] AnimatedStateListDrawableTransition = {
      16843161, 16843849, 16843850, 16843851
  };
  public static final int[] AppCompatImageView = {
      16843033, 2130969385, 2130969513, 2130969514
  };
  public static final int[] AppCompatSeekBar = {
      16843074, 2130969509, 2130969510, 2130969511
  };
  public static final int[] AppCompatTextHelper = {
      16842804, 16843117, 16843118, 16843119,
      16843120, 16843666, 16843667
  };
  /**
   * Its ids 2130968968, 2130968976, 2130969457 and 2130969485 are also the last four entries of
   * TextAppearance, and 2130968976 appears again in FontFamilyFont.
   */
  public static final int[] AppCompatTextView = {
      16842804, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644,
      2130968897, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903,
      2130968904, 2130968905, 2130968963, 2130968968, 2130968976, 2130969079,
      2130969156, 2130969457, 2130969485
  };
  /**
   * By far the largest array here, with long runs of consecutive ids such as 2130968577 through
   * 2130968589. Counting by hand is error-prone, so length.
   */
  public static final int[] AppCompatTheme = {
      16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580,
      2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
      2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
      2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
      2130968606, 2130968607, 2130968617, 2130968624, 2130968625, 2130968626,
      2130968627, 2130968639, 2130968678, 2130968699, 2130968700, 2130968701,
      2130968702, 2130968703, 2130968709, 2130968710, 2130968724, 2130968731,
      2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773,
      2130968774, 2130968781, 2130968782, 2130968789, 2130968820, 2130968861,
      2130968862, 2130968863, 2130968870, 2130968872, 2130968907, 2130968908,
      2130968910, 2130968911, 2130968912, 2130969001, 2130969018, 2130969158,
      2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969166,
      2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
      2130969266, 2130969267, 2130969268, 2130969283, 2130969285, 2130969314,
      2130969317, 2130969318, 2130969319, 2130969343, 2130969344, 2130969346,
      2130969347, 2130969382, 2130969383, 2130969421, 2130969468, 2130969470,
      2130969471, 2130969472, 2130969474, 2130969475, 2130969476, 2130969477,
      2130969480, 2130969481, 2130969527, 2130969528, 2130969529, 2130969530,
      2130969554, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571,
      2130969572, 2130969573, 2130969574, 2130969575, 2130969576
  };
  public static final int[] ButtonBarLayout = {
      2130968630
  };
  public static final int[] CircularCoverView = {
      2130968840, 2130969152, 2130969153, 2130969328, 2130969329
  };
  /**
   * Its first id, 16843173, is also the first entry of GradientColorItem.
   */
  public static final int[] ColorStateListItem = {
      16843173, 16843551, 2130968631
  };
  public static final int[] CompoundButton = {
      16843015, 2130968704, 2130968711, 2130968712
  };
  public static final int[] CoordinatorLayout = {
      2130969075, 2130969403
  };
  /**
   * Seven ids: 16842931, shared with ActionBarLayout and LinearLayoutCompat_Layout, then six
   * higher values.
   */
  public static final int[] CoordinatorLayout_Layout = {
      16842931, 2130969083, 2130969084, 2130969085,
      2130969129, 2130969141, 2130969142
  };
  public static final int[] DrawerArrowToggle = {
      2130968637, 2130968638, 2130968662, 2130968767,
      2130968901, 2130968980, 2130969381, 2130969499
  };
  public static final int[] ExpandableTextView = {
      2130968633, 2130968634, 2130968714, 2130968764,
      2130968935, 2130968936, 2130968937, 2130968938,
      2130968939, 2130969215
  };
  /**
   * Six consecutive ids, 2130968969 through 2130968974; none of them appears in FontFamilyFont.
   */
  public static final int[] FontFamily = {
      2130968969, 2130968970, 2130968971, 2130968972,
      2130968973, 2130968974
  };
  public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130968967, 2130968975, 2130968976,
      2130968977, 2130969546
  };
  public static final int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170,
      16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
  };
  public static final int[] GradientColorItem = {
      16843173, 16844052
  };
  public static final int[] LinearLayoutCompat = {
      16842927, 16842948, 16843046, 16843047,
      16843048, 2130968866, 2130968871, 2130969223,
      2130969359
  };
  public static final int[] LinearLayoutCompat_Layout = {
      16842931, 16842996, 16842997, 16843137
  };
  public static final int[] ListPopupWindow = {
      16843436, 16843437
  };
  public static final int[] LoadingImageView = {
      2130968752, 2130969016, 2130969017
  };
  /**
   * Five of its six ids also appear in MenuItem; 16843232 is the one MenuItem lacks.
   */
  public static final int[] MenuGroup = {
      16842766, 16842960, 16843156, 16843230,
      16843231, 16843232
  };
  public static final int[] MenuItem = {
      16842754, 16842766, 16842960, 16843014,
      16843156, 16843230, 16843231, 16843233,
      16843234, 16843235, 16843236, 16843237,
      16843375, 2130968590, 2130968608, 2130968610,
      2130968632, 2130968806, 2130969011, 2130969012,
      2130969257, 2130969355, 2130969532
  };
  public static final int[] MenuView = {
      16842926, 16843052, 16843053, 16843054,
      16843055, 16843056, 16843057, 2130969289,
      2130969408
  };
  /**
   * Shares 16843126 with Spinner, whose last id, 2130969284, also appears in ActionBar and
   * Toolbar.
   */
  public static final int[] PopupWindow = {
      16843126, 16843465, 2130969258
  };
  public static final int[] PopupWindowBackgroundState = {
      2130969397
  };
  public static final int[] RatingBar = {
      2130969219, 2130969387, 2130969388, 2130969389,
      2130969390, 2130969391
  };
  public static final int[] RectFrame = {
      2130969322
  };
  public static final int[] RecycleListView = {
      2130969259, 2130969265
  };
  public static final int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130968957,
      2130968958, 2130968959, 2130968960, 2130968961,
      2130969081, 2130969326, 2130969380, 2130969386
  };
  public static final int[] RoundFrameLayout = {
      2130968680, 2130968682, 2130969315, 2130969533,
      2130969534
  };
  /**
   * Eight consecutive ids, 2130968841 through 2130968848, with no gaps.
   */
  public static final int[] SMCircularProgressBar = {
      2130968841, 2130968842, 2130968843, 2130968844,
      2130968845, 2130968846, 2130968847, 2130968848
  };
  /**
   * Shares 16842970 with View, the second of View's five entries.
   */
  public static final int[] SearchView = {
      16842970, 16843039, 16843296, 16843364,
      2130968754, 2130968802, 2130968856, 2130968982,
      2130969015, 2130969080, 2130969312, 2130969313,
      2130969341, 2130969342, 2130969409, 2130969417,
      2130969560
  };
  public static final int[] SignInButton = {
      2130968708, 2130968785, 2130969331
  };
  public static final int[] Spinner = {
      16842930, 16843126, 16843131, 16843362,
      2130969284
  };
  /**
   * Same six ids, in the same order, as AnimatedStateListDrawableCompat.
   */
  public static final int[] StateListDrawable = {
      16843036, 16843156, 16843157, 16843158,
      16843532, 16843533
  };
  /**
   * One id, 16843161, shared with AnimatedStateListDrawableItem and
   * AnimatedStateListDrawableTransition.
   */
  public static final int[] StateListDrawableItem = {
      16843161
  };
  public static final int[] SwitchCompat = {
      16843044, 16843045, 16843074, 2130969363,
      2130969384, 2130969419, 2130969420, 2130969422,
      2130969503, 2130969504, 2130969505, 2130969538,
      2130969543, 2130969544
  };
  /**
   * Sixteen ids: twelve lower values, then four shared with AppCompatTextView.
   */
  public static final int[] TextAppearance = {
      16842901, 16842902, 16842903, 16842904,
      16842906, 16842907, 16843105, 16843106,
      16843107, 16843108, 16843692, 16844165,
      2130968968, 2130968976, 2130969457, 2130969485
  };
  /**
   * Twelve ids; from 2130969488 it runs mostly consecutive before ending at 2130969577.
   */
  public static final int[] TextProgress = {
      2130968713, 2130969362, 2130969456, 2130969486,
      2130969488, 2130969490, 2130969491, 2130969492,
      2130969493, 2130969494, 2130969495, 2130969577
  };
  /**
   * Thirty ids, the second longest array in this class after AppCompatTheme. It begins with
   * 16842927, also the first entry of LinearLayoutCompat.
   */
  public static final int[] Toolbar = {
      16842927, 16843072, 2130968705, 2130968762,
      2130968763, 2130968807, 2130968808, 2130968809,
      2130968810, 2130968811, 2130968812, 2130969173,
      2130969174, 2130969213, 2130969224, 2130969244,
      2130969245, 2130969284, 2130969410, 2130969411,
      2130969412, 2130969515, 2130969517, 2130969518,
      2130969519, 2130969520, 2130969521, 2130969522,
      2130969523, 2130969524
  };
  public static final int[] View = {
      16842752, 16842970, 2130969261, 2130969264,
      2130969497
  };
  public static final int[] ViewBackgroundHelper = {
      16842964, 2130968657, 2130968658
  };
  /**
   * Three ids. 16842960 also appears in MenuGroup, MenuItem and AnimatedStateListDrawableItem, and
   * 16842994 in AlertDialog.
   */
  public static final int[] ViewStubCompat = {
      16842960, 16842994, 16842995
  };
}
