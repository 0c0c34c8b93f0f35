package com.norvotix.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * itemType must be TYPE_DATA or TYPE_SELECT, since getItemType returns it unchanged.
 */
public class ImageChose implements MultiItemEntity {
  public static final int TYPE_DATA = 0;
  public static final int TYPE_SELECT = 1;
  public String path;

  public int itemType;

  @Override
  public int getItemType() {
    return itemType;
  }
}
