/*
 * Checked exception for encoding failures, with or without a message.
 */
package barcode.encode;

public final class WriterException extends Exception {

  public WriterException() {
  }
  
 public WriterException(String message) {
    super(message);
  }

}
