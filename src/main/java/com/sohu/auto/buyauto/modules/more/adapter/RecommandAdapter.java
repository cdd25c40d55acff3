/*
 * Builds one row per Recommand entry, showing its title, description, size and icon. The size
 * field holds kilobytes and is shown in megabytes with two decimals. The icon is loaded by a new
 * ImageLoadTask, which gets a cache path under the app's files directory built from the entry id,
 * along with the remote image URL. A fresh row view is inflated on every getView call, and the
 * convertView passed by the list is not reused.
 */
package com.sohu.auto.buyauto.modules.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.Recommand;
import com.sohu.auto.buyauto.task.ImageLoadTask;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 应用推荐Adapter
 */
public final class RecommandAdapter extends BaseAdapter {

    private List<Recommand> recommands;

    private Context context;

    public RecommandAdapter(Context context, List<Recommand> recommands) {

        this.context = context;
        this.recommands = recommands;
    }

    @Override
    public int getCount() {

        return recommands.size();
    }

    @Override
    public Object getItem(int position) {

        return recommands.get(position);
    }

    @Override
    public long getItemId(int position) {

        // 与adapter顺序要一致
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_recommand_child, null);
        Recommand recommand = recommands.get(position);

        TextView title = (TextView) view.findViewById(R.id.title);
        // A null title or description leaves whatever text the layout itself supplies.
        if (recommand.title != null) {
            title.setText(recommand.title);
        }

        TextView desc = (TextView) view.findViewById(R.id.descTextView);
        if (recommand.descript != null) {
            desc.setText(recommand.descript);
        }

        @SuppressWarnings("unused")
        View contentFlag = view
                .findViewById(R.id.softwareSizeFlagTextView);
        TextView content = (TextView) view
                .findViewById(R.id.softwareSizeTextView);
        // 单位：KB

        System.out.println("message.size : " + recommand.size);
        if (recommand.size != null) {
            // Worked example: "2560" gives 2560 / 1024 = 2.5, which the "0.00" pattern formats as
            // "2.50M". A string that is not a number makes parseFloat throw NumberFormatException.
            float num = Float.parseFloat(recommand.size);
            float M = num / 1024;
            DecimalFormat dFormat = new DecimalFormat("0.00");
            String str = dFormat.format(M);
            content.setText(str + "M");
        }

        ImageView iconView = (ImageView) view.findViewById(R.id.imageurl);
        String path = context.getFilesDir().getPath();
        // A new task starts on each getView call, so a row that scrolls back into view loads its
        // icon again.
        ImageLoadTask task = new ImageLoadTask();
        // For example, id "12" gives the path <filesDir>/appicon12.png.
        task.execute(path + "/appicon" + recommand.id + ".png", recommand.imageUrl,
                iconView, null, 1);

        return view;
    }

}
