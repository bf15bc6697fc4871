/*
 * Builds the ticket-creation screen for one help topic as a single list: a title block, one text
 * field per form entry, then, when the topic allows attachments, a caption, the current attachment
 * names, and an add row while the attachment limit has not been reached. getItemCount and
 * getItemViewType derive the row layout from the topic's form list and attachment counts.
 * onBindViewHolder subtracts the same offsets to index into those lists. Text typed into each
 * field is written into the shared parameter map under that field's input key. Add, remove and
 * contact-driver taps are only reported to the callback, and the caller changes the topic through
 * setTopic.
 */
package com.galvedex.ryde.v5.rydehelp;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.Log;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.HelpTopicModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

import java.util.HashMap;

public class RydeHelpCreateTicketAdapter extends RecyclerView.Adapter {
    private HelpTopicModel topic;
    private LayoutInflater inflater;
    /**
     * Maps form input keys to the latest typed text; it outlives row recycling and setTopic, so a
     * field that is rebound refills from here.
     */
    private HashMap<String, String> parameter = new HashMap<>();

    private RydeHelpCreateTicketAdapterCallback callback;
    /**
     * May be null, in which case the contact-driver link stays hidden.
     */
    private TripDetailInfo tripDetailInfo;
    private Context mContext;
    public interface RydeHelpCreateTicketAdapterCallback {
        void onRemoveAttachment(String fileName);
        void onAddAttachment();
        void onContactDriver();
    }

    public RydeHelpCreateTicketAdapter(Context context, HelpTopicModel topic, RydeHelpCreateTicketAdapterCallback callback, TripDetailInfo tripDetailInfo) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.topic = topic;
        this.callback = callback;
        this.tripDetailInfo = tripDetailInfo;
    }

    /**
     * Leaves parameter untouched, so a new topic whose fields share input keys shows the text
     * already entered for them.
     */
    public void setTopic(HelpTopicModel topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so later typing keeps changing what the caller holds.
     */
    public HashMap<String, String> getParameter() {
        return parameter;
    }


    private interface HelpCreateTicketType {
        int TITLE = 0;
        int FORM_TITLE = 1;
        int FORM = 2;
        int ADD_ATTACHMENT = 3;
        int ATTACHMENT = 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HelpCreateTicketType.TITLE: {
                return new TitleView(inflater.inflate(R.layout.v5_item_help_topic_title, parent, false));
            }
            case HelpCreateTicketType.FORM_TITLE: {
                return new FormTitleView(inflater.inflate(R.layout.v5_item_help_topic_form_title, parent, false));
            }
            case HelpCreateTicketType.FORM: {
                // Each form row gets its own watcher, made once with the holder and re-keyed on
                // every bind.
                return new FormView(inflater.inflate(R.layout.v5_item_help_topic_form, parent, false), new MyCustomEditTextListener());
            }
            case HelpCreateTicketType.ATTACHMENT: {
                return new AttachmentView(inflater.inflate(R.layout.v5_item_help_topic_attachment, parent, false));
            }
            case HelpCreateTicketType.ADD_ATTACHMENT:
            default: {
                return new AddAttachmentView(inflater.inflate(R.layout.v5_item_help_topic_add_attachment, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The contact-driver link needs a known trip that is finished or driver-finished, a topic
        // title containing "lost" (a case-sensitive match), and a true result from the lost-item
        // time check against the configured limit. Form rows sit at positions 1 to the form count.
        // Attachment rows come after the form-title row.
        if (holder instanceof TitleView) {
            ((TitleView) holder).tvTitle.setText(topic.getTopicTitle());
            ((TitleView) holder).tvContent.setText(Html.fromHtml(topic.getTopicContent()));
            if (tripDetailInfo != null && (tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_FINISHED || tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_DRIVER_FINISHED) && topic.getTopicTitle().contains("lost")) {
                RydeSettingInfo.RydeSettingData.RydeSetting config = PreferenceUtils.getConfigs(mContext);
                // The limit comes from the stored configs; only a true result from this check
                // shows the link, and the status test here repeats the outer one.
                if (Utils.getLostItemsExpireDateTime(tripDetailInfo.getEndTime(), config.systemConfigs.lostItemChatTimeLimit) && (tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_DRIVER_FINISHED || tripDetailInfo.getStatus() == JobInfo.JOB_STATUS_FINISHED)) {
                    ((TitleView) holder).tvContactDriver.setVisibility(View.VISIBLE);
                } else {
                    ((TitleView) holder).tvContactDriver.setVisibility(View.GONE);
                }

            } else {
                ((TitleView) holder).tvContactDriver.setVisibility(View.GONE);
            }

        } else if (holder instanceof FormView) {
            // position-1 because 0 is already a title section
            HelpTopicModel.HelpTopicFormDataModel form = topic.getFormData().get(position - 1);
            ((FormView) holder).myCustomEditTextListener.setKey(form.getInputKey());
            ((FormView) holder).setForm(form);
        } else if (holder instanceof FormTitleView) {
            ((FormTitleView) holder).tvFormTitle.setText(String.format("Provide up to %d attachments (if any)", topic.getNoOfAttachments()));
        } else if (holder instanceof AttachmentView) {
            // position - title - form - form title
            int attachmentPosition = position - 1 - topic.getFormData().size() - 1;
            ((AttachmentView) holder).setAttachment(topic.getAttachments().get(attachmentPosition), attachmentPosition, position == (getItemCount() - 1));
        }

    }

    /**
     * For example, 2 form fields, a limit of 3 and 1 attachment give 1 + 2 + (1 + 1) + 1 = 6 rows:
     * title 0, fields 1–2, caption 3, attachment 4 (index 4 − 1 − 2 − 1 = 0), add row 5.
     */
    @Override
    public int getItemCount() {
        int count = 1 + topic.getFormData().size();
        // A limit of 0 drops the caption, attachment and add rows entirely, even if the attachment
        // list is not empty.
        if (topic.getNoOfAttachments() > 0) {
            count += 1 + topic.getAttachments().size();
            // The add row appears only while there are fewer attachments than the limit; once the
            // list is full, the last attachment is the last row and shows its bottom space.
            if (topic.getAttachments().size() < topic.getNoOfAttachments()) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in row order and must mirror getItemCount; the limit is not consulted here,
        // because positions beyond the count are never requested.
        if (position == 0) {
            return HelpCreateTicketType.TITLE;
        } else if (position <= topic.getFormData().size()) {
            return HelpCreateTicketType.FORM;

        } else if (position == topic.getFormData().size() + 1) {
            return HelpCreateTicketType.FORM_TITLE;
        } else if (position <= topic.getFormData().size() + 1 + topic.getAttachments().size()) {
            return HelpCreateTicketType.ATTACHMENT;
        }

        return HelpCreateTicketType.ADD_ATTACHMENT;
    }

    class TitleView extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent;
        TextView tvContactDriver;
        /**
         * The contact-driver listener is set once here, as it does not depend on the bound data.
         */
        TitleView(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_help_topic_title);
            tvContent = itemView.findViewById(R.id.tv_help_topic_content);
            tvContactDriver = itemView.findViewById(R.id.tv_help_contact_driver);
            tvContactDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onContactDriver();
                }
            });
        }
    }

    class FormTitleView extends RecyclerView.ViewHolder {
        TextView tvFormTitle;

        FormTitleView(View itemView) {
            super(itemView);
            tvFormTitle = itemView.findViewById(R.id.tv_help_topic_form_title);
        }
    }

    class FormView extends RecyclerView.ViewHolder {
        TextView tvFormTitle;
        EditText edtForm;
        public MyCustomEditTextListener myCustomEditTextListener;

        FormView(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            tvFormTitle = itemView.findViewById(R.id.tv_help_topic_form_title);
            edtForm = itemView.findViewById(R.id.edt_help_topic_form);
            this.myCustomEditTextListener = myCustomEditTextListener;
        }

        private void setForm(HelpTopicModel.HelpTopicFormDataModel form) {
            tvFormTitle.setText(form.getInputTitle());
            final String key = form.getInputKey();
            // A key with no saved text falls back to the empty string, so a recycled field does
            // not keep the previous field's text.
            String savedValue = "";
            if (parameter.get(key) != null) savedValue = parameter.get(key);
            // onBindViewHolder calls setKey before setForm, so a watcher already on this field
            // records this text under the new key instead of overwriting the field it showed
            // before.
            edtForm.setText(savedValue);
            Log.d("devuser", "key:" + key);
            Log.d("devuser", "tmp:" + savedValue);
            Log.d("devuser", "text:" + edtForm.getText().toString());

            // A non-empty placeholder makes the field a single line with that hint; otherwise it
            // has no hint and may span several lines.
            if (form.getInputPlaceholder() != null && !form.getInputPlaceholder().isEmpty()) {
                edtForm.setHint(form.getInputPlaceholder());
                edtForm.setSingleLine(true);
            } else {
                edtForm.setHint("");
                edtForm.setSingleLine(false);
            }

            edtForm.addTextChangedListener(myCustomEditTextListener);
        }
    }

    private class MyCustomEditTextListener implements TextWatcher {
        /**
         * Null until setKey is first called; a HashMap accepts a null key.
         */
        private String key;

        public MyCustomEditTextListener() {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Stores the whole current text on every change, so the map always holds the latest
            // value for the key.
            parameter.put(key, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    class AttachmentView extends RecyclerView.ViewHolder {
        TextView tvFileName;
        Button btnRemove;
        View viewBottom;
        AttachmentView(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_help_topic_attachment_name);
            btnRemove = itemView.findViewById(R.id.tv_help_topic_attachment_remove);
            viewBottom = itemView.findViewById(R.id.tv_help_topic_attachment_bottom_space);
        }

        /**
         * isLastItem is true only when this attachment is the final row, meaning no add row
         * follows, and it turns on the bottom spacer.
         */
        private void setAttachment(String fileName, int position, boolean isLastItem) {
            tvFileName.setText(fileName);
            viewBottom.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
            // Reports the file name rather than an index; the adapter itself removes nothing.
            btnRemove.setOnClickListener(view -> {
                callback.onRemoveAttachment(fileName);
            });
        }
    }

    class AddAttachmentView extends RecyclerView.ViewHolder {
        AddAttachmentView(View itemView) {
            super(itemView);
            // Only notifies the callback; a new attachment row appears after the topic's list
            // changes and the adapter is notified, as setTopic does.
            itemView.setOnClickListener(view -> {
                callback.onAddAttachment();
            });
        }
    }
}
