/*
 * Lists Lesson rows showing Chinese text and pinyin, a check icon for lessons found in the stored
 * history, and buttons that open the learning, writing or test screen for that lesson's id. The
 * lesson list comes from source() or updateData(). The history ids come from changeHistoryIds(),
 * which reads a slash-separated string through SharedPrefsUtils. Both need to be set before the
 * list is shown for rows and checks to appear. Every row uses the same view type and ViewHolder.
 */
package com.jalnotia.chinesewriting.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.learn.LeanTextActivity;
import com.jalnotia.chinesewriting.ui.model.Lesson;
import com.jalnotia.chinesewriting.ui.test.TestActivity;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;
import com.jalnotia.chinesewriting.ui.write.WriteActivity;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Lesson> data;
    private Context mContext;
    private String[] historyIds;

    public LevelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Sets the list without notifying the RecyclerView, so it suits setup before the adapter is
     * attached; updateData() is the form that also refreshes.
     */
    public LevelAdapter source(List<Lesson> lessons) {
        this.data = lessons;
        return this;
    }

    /**
     * Splits the stored history on "/", so "3/7/12" gives ["3","7","12"]. When the stored value is
     * empty, the previous array is kept. Rows already on screen only change their icon once they
     * are bound again.
     */
    public void changeHistoryIds() {
        if (!TextUtils.isEmpty(SharedPrefsUtils.getIdHistory(mContext))) {
            historyIds = SharedPrefsUtils.getIdHistory(mContext).split("/");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_levels, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Lesson lesson = data.get(position);

        if (lesson != null) {
            LevelAdapter.ViewHolder viewHolder = (LevelAdapter.ViewHolder) holder;

            // A lesson with id 7 matches the entry "7" and gets ic_finish. With no history loaded,
            // every row gets ic_finish_grey.
            if (checkContainInList(lesson.getId()))
                viewHolder.imgCheck.setImageResource(R.drawable.ic_finish);
            else
                viewHolder.imgCheck.setImageResource(R.drawable.ic_finish_grey);

            viewHolder.txtTitle.setText(lesson.getTextChinese());
            viewHolder.txtPinyin.setText(lesson.getPinYinChinese());

            // Tapping the row body opens the same learning screen as btnLearn.
            viewHolder.item.setOnClickListener(v -> {
                mContext.startActivity(LeanTextActivity.newInstance(mContext, lesson.getId()));
            });
            viewHolder.btnWrite.setOnClickListener(v -> {
                mContext.startActivity(WriteActivity.newInstance(mContext, lesson.getId()));
            });
            viewHolder.btnTest.setOnClickListener(v -> {
                mContext.startActivity(TestActivity.newInstance(mContext, lesson.getId()));
            });
            viewHolder.btnLearn.setOnClickListener(v -> {
                mContext.startActivity(LeanTextActivity.newInstance(mContext, lesson.getId()));
            });

        }

    }

    /**
     * Compares the id's decimal string with each history entry, so an entry such as "07" or " 7"
     * does not match id 7.
     */
    private boolean checkContainInList(int id) {
        if (historyIds != null && historyIds.length > 0) {
            for (String historyId : historyIds) {
                if (String.valueOf(id).equalsIgnoreCase(historyId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateData(List<Lesson> lessons) {
        data = lessons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single type, so every holder created is a LevelAdapter.ViewHolder and the
        // cast in onBindViewHolder holds.
        return Lesson.CONTENT_TYPE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtPinyin;
        FrameLayout btnWrite, btnLearn, btnTest;

        View item;
        ImageView imgCheck;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.item = itemView.findViewById(R.id.item);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtPinyin = itemView.findViewById(R.id.txtPinyin);

            imgCheck = itemView.findViewById(R.id.img_check_history);

            btnLearn = itemView.findViewById(R.id.btn_learn);
            btnTest = itemView.findViewById(R.id.btn_test);
            btnWrite = itemView.findViewById(R.id.btn_write);
        }
    }
}
