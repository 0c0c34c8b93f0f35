/*
 * Empty Serializable base, so every bean that extends it is Serializable.
 */
package com.norvotix.common.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
