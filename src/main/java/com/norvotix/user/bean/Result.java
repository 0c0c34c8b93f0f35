/*
 * Course class result: the class id, the image and a pay status code.
 */
package com.norvotix.user.bean;

public class Result {
  public String courseClassId;
  public String courseImg;
  public int payStatus;
}
