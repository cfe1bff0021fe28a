/*
 * Contract for items that build a view from string parameters and then bind data.
 */
package form.validation;

import android.view.View;

import java.util.Map;

public interface ItemRenderer {
    View createView(Map<String, String> params);

    void bind();
}
