/*
 * Renders a chat conversation in a RecyclerView. Each message gets the sent or received layout,
 * based on whether its sender equals userID. Binding shows either linkified text or an image,
 * depending on contentType, then a relative age and, for the user's own messages, a delivery check
 * mark. In lost-and-found chats, the last row also shows an expiry notice and a one-second
 * CountDownTimer running to tripEndTime plus lostItemChatTimeLimit hours. When that deadline is
 * reached or has already passed, the callback's onFinishedTimer fires. stopTimer cancels whichever
 * countdown is live.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.model.rydechat.FirestoreMessage

import java.util.Date

/**
 * userID must parse as an Int, because getItemViewType calls toInt on it. callback must be
 * non-null wherever it is dereferenced with !!, which is on image taps and on an already-expired
 * lost-and-found chat. lostItemChatTimeLimit must be non-null whenever the last row of a
 * lost-and-found chat is not a local image.
 */
class ChatAdapter(
    var mContext: Context, var callback: RydeChatCallback?, var messageList: MutableList<FirestoreMessage>, var userID: String,
    var isLostFoundChat: Boolean = false, var tripEndTime: String?, var lostItemChatTimeLimit: Int?
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * These are the view-type codes returned by getItemViewType; onCreateViewHolder inflates the
     * receive layout for any code other than SENT.
     */
    private var SENT = 0
    private val RECEIVED = 1
    /**
     * This is one timer shared by the whole adapter, so only the most recently started countdown
     * can be cancelled through this field.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        if (viewType == SENT) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_message_send, parent, false)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_message_receive, parent, false)

        }

        return ViewHolder(view)
    }

    /**
     * The given list is sorted in place by ascending timestamp and then adopted as-is, so the
     * caller and the adapter share the same list instance. notifyDataSetChanged rebinds visible
     * rows, which can restart the countdown on the last row.
     */
    fun addAll(messageList: MutableList<FirestoreMessage>) {
        if (messageList.size > 1) {
            messageList.sortBy { it.timestamp }
        }
        this.messageList = messageList
        notifyDataSetChanged()
    }

    /**
     * This empties the shared list instance, so the list last passed to addAll or the constructor
     * becomes empty for the caller as well.
     */
    fun clear() {
        this.messageList.clear()
        notifyDataSetChanged()
    }

    fun stopTimer() {
        this.countDownTimer?.cancel()
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * Both message layouts must contain every one of these ids, because each lookup is cast to a
     * non-null view type and a missing id throws while the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_message_body: TextView = itemView.findViewById(R.id.tv_message_body) as TextView
        var cv_image = itemView.findViewById(R.id.cv_image) as CardView
        var tv_image_body = itemView.findViewById(R.id.tv_image_body) as ImageView
        var tv_time = itemView.findViewById(R.id.tv_time) as TextView
        var im_check = itemView.findViewById(R.id.im_check) as ImageView
        var tv_lost_found_expire_description = itemView.findViewById(R.id.tv_lost_found_expire_description) as TextView
        var tv_lost_found_expire = itemView.findViewById(R.id.tv_lost_found_expire) as TextView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null contentType is rendered exactly like "text".
        if (messageList[position].contentType == null) {


            holder.tv_message_body.visibility = View.VISIBLE
            holder.cv_image.visibility = View.GONE

            setTextWithClickableLinks(holder.tv_message_body, messageList[position].message)

        } else {
            when (messageList[position].contentType) {
                "text" -> {

                    holder.cv_image.visibility = View.GONE
                    holder.tv_message_body.visibility = View.VISIBLE

                    setTextWithClickableLinks(holder.tv_message_body, messageList[position].message)

                }

                "image" -> {
                    holder.cv_image.visibility = View.VISIBLE
                    holder.tv_message_body.visibility = View.GONE

                    // Only the placeholder colour differs by side: white in sent bubbles,
                    // colorText in received ones.
                    if (holder.itemViewType == SENT) {

                        Utils.loadImageWithPlaceholder(
                            messageList[position].message,
                            holder.tv_image_body, mContext, R.color.white
                        )

                    } else {
                        Utils.loadImageWithPlaceholder(
                            messageList[position].message,
                            holder.tv_image_body, mContext, R.color.colorText
                        )
                    }

                    // The listener captures this bind's position and dereferences callback with
                    // !!.
                    holder.cv_image.setOnClickListener {
                        callback!!.onClickImage(messageList[position])
                    }
                }
                "local-image" -> {
                    holder.cv_image.visibility = View.VISIBLE
                    holder.tv_message_body.visibility = View.GONE

                    // For "local-image", message holds a local file path that is decoded into a
                    // bitmap instead of being loaded as a remote image.
                    val mBitmap = Utils.getBitmapFromPath(mContext, messageList[position].message)

                    Utils.loadImageWithPlaceholderBitmap(mBitmap, holder.tv_image_body, mContext)

                }
            }

        }

        // Timestamps are in seconds, so current milliseconds are divided by 1000, and the integer
        // divisions truncate. For example, 7,300 s elapsed gives 2 hours and "2 hour ago". 150 s
        // elapsed gives 0 hours and then 2 minutes. Under 60 s gives "A few moment ago". The text
        // is fixed at bind time.
        var send_date = System.currentTimeMillis()
        var myTimeStampDiff = (send_date / 1000) - messageList[position].timestamp
        var diffInHours = myTimeStampDiff / 60 / 60

        if (diffInHours < 1) {
            var diffInMin = ((System.currentTimeMillis() / 1000) - messageList[position].timestamp) / 60
            if (diffInMin.toInt() != 0) {
                holder.tv_time.text = "$diffInMin" + " mins ago"
            } else {
                holder.tv_time.text = "A few moment ago"
            }
        } else {
            holder.tv_time.text = "$diffInHours" + " hour ago"

        }

        // Status 1 shows one check, 2 shows two, and 0 hides the icon. Any other status leaves the
        // icon visible with whatever image it last held.
        if (holder.itemViewType == SENT) {
            holder.im_check.visibility = View.VISIBLE
            if (messageList[position].status == 1) {
                holder.im_check.setImageResource(R.drawable.ic_singlecheck)

            } else if (messageList[position].status == 2) {
                holder.im_check.setImageResource(R.drawable.ic_doublecheck)


            } else if (messageList[position].status == 0) {
                holder.im_check.visibility = View.GONE
            }
        } else {
            holder.im_check.visibility = View.GONE
        }

        // There is only one timer field, so binding the last item cancels the countdown from its
        // previous bind. At most one countdown runs, and it is the one started when the last item
        // was bound. Binding other rows leaves it running.
        if (position == itemCount - 1) countDownTimer?.cancel()

        // The expiry notice appears only on the final row of a lost-and-found chat, and never when
        // that row is a locally picked image.
        if (position == itemCount - 1 && isLostFoundChat && messageList[position].contentType != "local-image") {

            holder.tv_lost_found_expire_description.visibility = View.VISIBLE
            holder.tv_lost_found_expire.visibility = View.VISIBLE

            // The deadline is tripEndTime shifted forward by lostItemChatTimeLimit hours.
            val expireDateTime: Date = Utils.addHourtoDateTime(tripEndTime, lostItemChatTimeLimit!!)
            val currentDateTime = Utils.getCurrentDateTime()
            // The limit is inserted into the description string, and the result is parsed as HTML
            // so the resource can carry markup.
            holder.tv_lost_found_expire_description.text = getSpannedText(
                java.lang.String.format(
                    mContext.getString(R.string.lost_found_chat_description), lostItemChatTimeLimit!!.toString()
                )
            )

            // This is the milliseconds left until the deadline. For example, a deadline of 10:00
            // checked at 09:30 gives 1,800,000, so the timer runs about 1,800 one-second ticks.
            val countUpDifferenceTime = expireDateTime.time - currentDateTime.time

            if (countUpDifferenceTime > 0) {
                // Each tick recomputes the remaining span from the current clock rather than using
                // millisUntilFinished. Each tick writes into the holder captured at this bind.
                countDownTimer = object : CountDownTimer(countUpDifferenceTime, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        holder.tv_lost_found_expire.text = getSpannedText(
                            java.lang.String.format(
                                mContext.getString(
                                    R.string.lost_found_chat,
                                    Utils.getDateDifference(Utils.getCurrentDateTime(), expireDateTime)
                                )
                            )
                        )
                    }

                    // Here callback is accessed with a safe call, so a null callback makes expiry
                    // silent.
                    override fun onFinish() {
                        callback?.onFinishedTimer()
                    }
                }.start()
            } else {
                // Once the deadline has passed, every bind of the last row calls onFinishedTimer
                // again, synchronously during binding.
                callback!!.onFinishedTimer()
            }


        } else {
            if (position == itemCount - 1) countDownTimer?.cancel()
            holder.tv_lost_found_expire_description.visibility = View.GONE
            holder.tv_lost_found_expire.visibility = View.GONE
        }


    }


    /**
     * The sender is compared with userID parsed as an Int, and a non-numeric userID throws
     * NumberFormatException here.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messageList[position].sender == userID.toInt()) {
            SENT

        } else RECEIVED

    }

    interface RydeChatCallback {
        fun onClickImage(messageData: FirestoreMessage)
        fun onFinishedTimer()
    }

    /**
     * Text is linkified, and each resulting URLSpan is swapped for a ClickableSpan that launches
     * the URL itself.
     */
    private fun setTextWithClickableLinks(textView: TextView, message: String?) {
        textView.text = message

        // Enable clickable links
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        // The copy keeps the URLSpans that Linkify attached, so they can be enumerated and
        // replaced.
        val spannableString = SpannableString(textView.text)

        // Replace each URL span with a clickable span that opens the link, plus an underline
        spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            .forEach { span ->
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                val flags = spannableString.getSpanFlags(span)

                // A tap opens the span's URL with ACTION_VIEW. Failures such as having no handler
                // activity are caught and only logged.
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        try {
                            val url = span.url
                            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
                            mContext.startActivity(intent)
                        } catch (e: Exception) {
                            Log.e("ChatAdapter", "Error opening link: ${e.message}")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Ensure underline remains for clickable links
                        ds.isUnderlineText = true
                    }
                }

                // The replacement spans reuse the original range and flags, so link boundaries
                // stay where Linkify placed them.
                spannableString.removeSpan(span)
                spannableString.setSpan(clickableSpan, start, end, flags)
                spannableString.setSpan(UnderlineSpan(), start, end, flags)
            }

        textView.text = spannableString
        // LinkMovementMethod is what routes taps to ClickableSpan. The transparent highlight hides
        // the tap flash.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }


    /**
     * The LEGACY flag maps paragraph-level tags to a double line break, like the older
     * one-argument fromHtml. This overload requires API level 24 or higher.
     */
    fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }
}
