/*
 * Single-method callback for anything that can be told to finish.
 */
package app.contact.chat;

public interface Finishable {
   void finish();
}
