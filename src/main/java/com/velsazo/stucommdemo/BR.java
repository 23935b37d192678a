package com.velsazo.stucommdemo;

/**
 * Ids of the data binding variables, as the bindings pass them to setVariable and
 * notifyPropertyChanged. _all (0) is the field id of a change to a whole observed object.
 */
public class BR {
  public static final int _all = 0;

  public static final int building = 5;

  public static final int floor = 15;

  public static final int buddy = 24;

  public static final int viewModel = 63;
  public static final int openWebsite = 31;
  public static final int event = 64;
  public static final int news = 65;
  public static final int imageUrl = 66;
  public static final int modalData = 67;
  public static final int overlayState = 68;
  public static final int content = 69;
  public static final int dialogData = 70;
  public static final int registration = 71;
  public static final int dralaRio = 72;
  public static final int title = 73;
  public static final int member = 74;
  public static final int digit = 75;
  public static final int vacancy = 76;
  public static final int slide = 77;
}
