/*
 * Methods a host surface offers its controller. They cover visibility, scale, alpha and selection;
 * titles and item lists; loading and error messages; a key-consuming hook; and the Android Context
 * the host runs in.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface SettingsHost {

    boolean isActive();

    boolean isEnabled();

    void close();

    void show2();

    void refresh();

    void dismiss();

    void setTitle(String title);

    void setItems(String categoryTitle, List items);

    void loadItem(String title, ReplySource on, boolean mIsInAuto);

    void setVisible(boolean shown);

    void setListener(Callback11 listener);

    void setLoading(boolean isOn);

    void setScale(float t);

    void setAlpha(float s);

    void setSelected(boolean selected);

    void showMessage(RecognitionError type, String referenceTitle);

    void onDestroy2();

    boolean consumeKey(Mapper keyCallback);

    Context getContext();
}
