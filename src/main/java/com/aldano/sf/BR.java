/*
 * Assigns each binding variable name a fixed int id; setVariable implementations compare the id
 * they receive against these constants to pick a setter, as ConcessionDetailBindingImpl does for
 * sessionMode.
 */
package com.aldano.sf;

/** Binding variable ids, as the data binding compiler numbers them (0 is always _all). */
public class BR {
  public static final int _all = 0;

  /**
   * From here the ids climb by one, from 1 to 49, in the alphabetical order of the names, with no
   * gaps or repeats, so code should compare against the constants rather than literal numbers.
   */
  public static final int action = 1;

  public static final int arrow = 2;

  public static final int backgroundUrl = 3;

  public static final int baseView = 4;

  public static final int cardNumber = 5;

  public static final int cinemaName = 6;

  public static final int cinemaStringLanguage = 7;

  public static final int code = 8;

  public static final int condition = 9;

  public static final int dateYearMonthDate = 10;

  public static final int editTextView = 11;

  public static final int favorite = 12;

  public static final int header = 13;

  public static final int hintVisible = 14;

  public static final int iconView = 15;

  public static final int imageUrl = 16;

  public static final int isAdvanceTicket = 17;

  public static final int isCreditCardMethodSelected = 18;

  public static final int isLastIndex = 19;

  public static final int isNoSeatPlan = 20;

  public static final int isRibbon = 21;

  public static final int isSelected = 22;

  public static final int isTrailer = 23;

  public static final int item = 24;

  public static final int key = 25;

  public static final int mode = 26;

  public static final int model = 27;

  public static final int movieApi = 28;

  public static final int movieKey = 29;

  public static final int movieStringLanguage = 30;

  public static final int name = 31;

  public static final int nameView = 32;

  public static final int parent = 33;

  public static final int posterShadowView = 34;

  public static final int posterUrl = 35;

  public static final int posterView = 36;

  public static final int presenter = 37;

  public static final int ribbonColor = 38;

  /**
   * ribbonColor2 sorts right after ribbonColor because it has that whole name as a prefix, so it
   * takes 39.
   */
  public static final int ribbonColor2 = 39;

  public static final int ribbonName = 40;

  public static final int ribbonText = 41;

  public static final int ribbonTextView = 42;

  public static final int ribbonView = 43;

  /**
   * ConcessionDetailBindingImpl.setVariable accepts only this id, 44; sessionModel at 45 differs
   * by one letter and is not matched there.
   */
  public static final int sessionMode = 44;

  public static final int sessionModel = 45;

  public static final int shadowView = 46;

  public static final int ticket = 47;

  public static final int timeText = 48;

  public static final int title = 49;
}
