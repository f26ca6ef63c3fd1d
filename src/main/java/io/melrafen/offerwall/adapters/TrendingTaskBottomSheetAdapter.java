/*
 * Binds a list of Tasks to rows of the special-offers item layout. Each row shows the task's name,
 * description, reward text, a fixed HTML "Hurry up!" banner, the task logo and a shared currency
 * icon, with both images loaded by Glide. Tapping the start button opens the task link in another
 * app. The list comes from the constructor or from updateTasks, and the one Context is used for
 * inflating rows, for Glide and for starting activities.
 */
package io.melrafen.offerwall.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.offerwall.R;
import io.melrafen.offerwall.apiServices.Tasks;

import java.util.List;

public class TrendingTaskBottomSheetAdapter extends RecyclerView.Adapter<TrendingTaskBottomSheetAdapter.TaskViewHolder> {

    /**
     * Holds the caller's list reference, not a copy, and may be null, which counts as no rows.
     */
    private List<Tasks> tasksList;
    private OnTaskClickListener listener;
    private Context context;
    /**
     * One icon model shared by every row, loaded again at each bind.
     */
    private String currencyIcon;

    public TrendingTaskBottomSheetAdapter(Context context, List<Tasks> tasksList, String currencyIcon) {
        this.context = context;
        this.tasksList = tasksList;
        this.currencyIcon = currencyIcon;
    }

    /**
     * Does nothing but log for a null or empty link. Otherwise it first starts whatever activity
     * resolves the VIEW intent; if none resolves, it tries once more with CATEGORY_BROWSABLE. Any
     * exception from parsing or starting the intent is caught and logged, so a tap never crashes
     * the list.
     */
    private void openLink(String link) {
        if (link == null || link.isEmpty()) {
            Log.e("openLink", "URL is null or empty");
            return;
        }
        try {
            Uri uriLink = Uri.parse(link);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uriLink);
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(browserIntent);
            } else {
                Log.e("openLink", "No application can handle this request. Opening in browser.");
                Intent webBrowserIntent = new Intent(Intent.ACTION_VIEW, uriLink);
                webBrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                webBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(webBrowserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("openLink", "Invalid URL or failed to open: " + link);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read it.
        return tasksList != null ? tasksList.size() : 0;
    }

    /**
     * Replaces the list reference (null is allowed and shows nothing) and rebinds every row, with
     * no per-item animations.
     */
    public void updateTasks(List<Tasks> data) {
        this.tasksList = data;
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row keeps its XML layout params; attachToRoot stays false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_special_offers, parent, false);
        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        Tasks task = tasksList.get(position);

        holder.tvCampaignName.setText(task.getCampaignName());
        holder.tvShortDescription.setText(task.getShortDescription());
        holder.tvRewards.setText(task.getRewards());
        // The same markup is parsed on every bind: the font tag colours only "Hurry up!" red, and
        // the rest is bold.
        String colorTxt="<font color='#BA1212'>Hurry up!</font> <b>Offer ends soon! Complete now and earn instant rewards!</b>";
        holder.tvColorFulText.setText(HtmlCompat.fromHtml(colorTxt, HtmlCompat.FROM_HTML_MODE_LEGACY));

        Log.i("TrendingTaskAdapter", "Task Logo URL: " + task.getLogo());
        Log.i("TrendingTaskAdapter", "Currency Icon URL: " + currencyIcon);

        // A null or empty logo clears the row's image, so a recycled row shows no other task's logo.
        if (task.getLogo() != null && !task.getLogo().isEmpty()) {
            Glide.with(context)
                    .load(task.getLogo())
                    .into(holder.ivTaskLogo);
        } else {
            Glide.with(context).clear(holder.ivTaskLogo);
        }

        // On a failed load Glide shows the ic_coin drawable in place of the currency icon.
        Glide.with(context)
                .load(currencyIcon)
                .error(R.drawable.ic_coin)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.e("GlideError", "Load failed " + e.getLocalizedMessage(),e);
                        // Returning false lets Glide go on to show the error drawable; true would
                        // leave the target untouched.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // False lets Glide put the loaded drawable into coinImg as usual.
                        return false;
                    }
                })
                .into(holder.coinImg);

        // The lambda captures this bind's task, and each rebind replaces it, so a recycled row
        // opens its current task's link.
        holder.btnStartOffer.setOnClickListener(v -> {
            openLink(task.getTaskLink());
        });
    }

    /**
     * Looks up each child view once, when the row is created, so binding does no view searches.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView ivTaskLogo;
        TextView tvCampaignName;
        TextView tvShortDescription;
        TextView tvRewards;
        TextView tvColorFulText;
        AppCompatImageView coinImg;
        LinearLayout btnStartOffer;

        public TaskViewHolder(View itemView) {
            super(itemView);

            ivTaskLogo = itemView.findViewById(R.id.ivAppIcon);
            tvCampaignName = itemView.findViewById(R.id.offerName);
            tvShortDescription = itemView.findViewById(R.id.offerShortDescription);
            tvRewards = itemView.findViewById(R.id.tvRewardCoins);
            tvColorFulText = itemView.findViewById(R.id.tvColorfulText);
            // The id ic_coin is a view id, a separate resource from the drawable of the same name.
            coinImg = itemView.findViewById(R.id.ic_coin);
            btnStartOffer = itemView.findViewById(R.id.btnStartOffer);
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(Tasks task);
    }
}
