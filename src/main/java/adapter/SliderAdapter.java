/*
 * Feeds an auto image slider from the shared static list PrefsHelper.apps. getCount and
 * onBindViewHolder both read that list directly, so the slider shows whatever list is set there
 * when it next counts and binds. Each page inflates item_slider into an AppHolder, and Glide loads
 * the app's icon with the launcher icon as a placeholder. A tap passes the page position to the
 * OnSliderClickListener; until one is set through setOnSliderClickListener, taps do nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.eltefen.translate.englishtogujarati.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.ads.AdSettingsResponse;
import utils.PrefsHelper;

/** The slider of the other apps of the ad settings (PrefsHelper.apps): icon and name, a tap opens the app's store page. */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.AppHolder> {

    /**
     * Implemented by the screen that hosts the slider; it receives an index into PrefsHelper.apps
     * and decides how to open that app's page.
     */
    public interface OnSliderClickListener {
        void openAppStore(int position);
    }

    private final Context context;
    private OnSliderClickListener listener;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return PrefsHelper.apps.size();
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false keeps the inflater from attaching the view, because the slider adds it to
        // parent itself.
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, final int position) {
        AdSettingsResponse.AppListItem app = PrefsHelper.apps.get(position);
        holder.name.setText(app.getName());
        Glide.with(context).load(app.getIcon()).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_launcher)).into(holder.icon);
        // The position is captured at each bind, so a tap reports the index the holder was last
        // bound to.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.openAppStore(position);
        });
    }

    static class AppHolder extends SliderViewAdapter.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
