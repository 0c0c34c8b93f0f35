package androidx.cardview;

public final class R {

  private R() {
    // Prevents instantiation
  }

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f0400a0;
    public static final int cardCornerRadius = 0x7f0400a1;
    public static final int cardElevation = 0x7f0400a2;
    public static final int cardMaxElevation = 0x7f0400a4;
    public static final int cardPreventCornerOverlap = 0x7f0400a5;
    public static final int cardUseCompatPadding = 0x7f0400a6;
    public static final int cardViewStyle = 0x7f0400a7;
    public static final int contentPadding = 0x7f040101;
    public static final int contentPaddingBottom = 0x7f040102;
    public static final int contentPaddingLeft = 0x7f040103;
    public static final int contentPaddingRight = 0x7f040104;
    public static final int contentPaddingTop = 0x7f040105;

    private attr() {
    } // Prevents instantiation
  }

  public static final class color {
    public static final int cardview_dark_background = 0x7f06002f;
    public static final int cardview_light_background = 0x7f060030;
    public static final int cardview_shadow_end_color = 0x7f060031;
    public static final int cardview_shadow_start_color = 0x7f060032;

    private color() {
    } // Prevents instantiation
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f07005c;
    public static final int cardview_default_elevation = 0x7f07005d;
    public static final int cardview_default_radius = 0x7f07005e;

    private dimen() {
    } // Prevents instantiation
  }

  public static final class style {
    public static final int Base_CardView = 0x7f110013;
    public static final int CardView = 0x7f1100e7;
    public static final int CardView_Dark = 0x7f1100e8;
    public static final int CardView_Light = 0x7f1100e9;

    private style() {
    } // Prevents instantiation
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;

    public static final int[] CardView = {
        16843071, 16843072, 0x7f0400a0, 0x7f0400a1,
        0x7f0400a2, 0x7f0400a4, 0x7f0400a5, 0x7f0400a6,
        0x7f040101, 0x7f040102, 0x7f040103, 0x7f040104,
        0x7f040105
    };
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {
    } // Prevents instantiation
  }
}
