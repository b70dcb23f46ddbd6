// Stand-in for React Native's ViewManager type; the app's packages contribute none.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C> {
}
