/*
 * Dictionary entry with key, value, name, sort order and a selection flag.
 */
package com.norvotix.user.bean;

public class Reason {

  public long dictId;
  public String dictKey;
  public String value;
  public long keyId;
  public String name;
  public int sortBy;
  public boolean select;
}
