/*
 * Callback that reports which greetings text position was picked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface GreetingsTextFragmentListener {
    void onGreetingsText(int position);
}
