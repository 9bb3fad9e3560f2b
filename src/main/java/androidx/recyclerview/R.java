package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    private id() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = {16843173, 16843551, 2130968631};

    public static final int[] FontFamily = {
      2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974
    };

    public static final int[] FontFamilyFont = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130968967,
      2130968975,
      2130968976,
      2130968977,
      2130969546
    };

    public static final int[] GradientColor = {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };

    public static final int[] GradientColorItem = {16843173, 16844052};

    public static final int[] RecyclerView = {
      16842948,
      16842987,
      16842993,
      2130968957,
      2130968958,
      2130968959,
      2130968960,
      2130968961,
      2130969081,
      2130969326,
      2130969380,
      2130969386
    };

    private styleable() {}
  }
}
