/*
 * Checked exception whose message is the description; the reason and domain arguments are not
 * kept.
 */
package com.norvotix.common.errors;

public class ApiException extends Exception {

  public ApiException(String description) {
    this("", description);
  }

  public ApiException(String reason, String description) {
    this(reason, description, "");
  }

  public ApiException(String reason, String description, String domain) {
    super(description);
  }
}
