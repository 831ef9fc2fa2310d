/*
 * Binds paged chat messages to row views, choosing a layout for each message type and side.
 * getItemViewType packs the message type and direction into one integer. onCreateViewHolder
 * unpacks it to pick a left or right layout, and onBindViewHolder fills that layout from the
 * message's content, attachment and time. Negative types skip the packing, so system and time rows
 * keep their raw codes. Taps on media, contact, animation and active what's-up rows are wired
 * through ClickListeners with a ListActionClickListener that carries the adapter, the message and
 * an action code.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import model.ContactInfo
import app.model.MediaContent
import app.catalog.AnimationCatalog
import emoji.EmojiCatalog
import app.time.toLocalDateTime
import app.dialog.ClickListeners
import app.flow2.ResultListener
import app.model2.MessageEntity
import app.shell.CommentCommand
import app.work.WorkUtils
import `fun`.calrovel.app.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.libpag.PAGImageView
import androidx.paging.PagingDataAdapter
import coil.Coil
import coil.request.ImageRequest

class MessageAdapter : PagingDataAdapter<MessageEntity, MarkerUserViewHolder>(MessageDiffCallback(8)) {
    /**
     * Time rows use the shortest of these formats that still makes the moment unambiguous relative
     * to now.
     */
    private val shortTimeFormat = DateTimeFormatter.ofPattern("HH:mm")
    private val monthDayTimeFormat = DateTimeFormatter.ofPattern("MM-dd HH:mm")
    private val fullTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    @JvmField
    var chatSession: ResultListener? = null

    override fun getItemViewType(position: Int): Int {
        // PagingDataAdapter returns null for placeholders not yet loaded; they map to
        // Int.MIN_VALUE, which onCreateViewHolder inflates as a time row.
        val item = getItem(position) ?: return Int.MIN_VALUE
        // Negative types are returned unchanged because masking would lose their sign. Example:
        // type 2 with direction 1 gives 2 or (1 shl 16) = 65538. Masking the direction to 15 bits
        // keeps every packed value non-negative, so it never collides with the negative codes.
        return if (item.type < 0) {
            item.type
        } else {
            // direction in the high 16 bits, message type in the low 16 bits
            item.type and 0xFFFF or (item.direction and Short.MAX_VALUE.toInt() shl 16)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkerUserViewHolder {
        // Reverses the packing: 65538 gives itemType 2 and direction 1. For negative view types,
        // shr keeps the sign, so direction never equals 1 and those rows get no right-hand
        // variant.
        val itemType = if (viewType < 0) viewType else viewType and 0xFFFF
        val direction = viewType shr 16

        // A direction of 1 selects the right-hand layout and anything else selects the left.
        // Unlisted types fall back to text layouts, and onBindViewHolder then shows the
        // unknown-message string in them.
        val layoutResId = when (itemType) {
            Int.MIN_VALUE -> {
                R.layout.item_message_time
            }
            -1 -> {
                R.layout.item_message_system
            }
            1 -> {
                if (direction == 1) {
                    R.layout.item_message_emoji_right
                } else {
                    R.layout.item_message_emoji_left
                }
            }
            2, 3 -> {
                if (direction == 1) {
                    R.layout.item_message_media_right
                } else {
                    R.layout.item_message_media_left
                }
            }
            4 -> {
                if (direction == 1) {
                    R.layout.item_message_location_right
                } else {
                    R.layout.item_message_location_left
                }
            }
            5 -> {
                if (direction == 1) {
                    R.layout.item_message_anim_right
                } else {
                    R.layout.item_message_anim_left
                }
            }
            6 -> {
                if (direction == 1) {
                    R.layout.item_message_whats_up_right
                } else {
                    R.layout.item_message_whats_up_left
                }
            }
            0 -> {
                if (direction == 1) {
                    R.layout.item_message_text_right
                } else {
                    R.layout.item_message_text_left
                }
            }
            else -> {
                if (direction == 1) {
                    R.layout.item_message_text_right
                } else {
                    R.layout.item_message_text_left
                }
            }
        }

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the XML layout params apply.
        val view =
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return MarkerUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: MarkerUserViewHolder, position: Int) {
        val itemView = holder.itemView
        val message = getItem(position) ?: return

        val param = message.attachment
        val time = message.time
        // Binding switches on the raw message type, which matches the itemType that
        // onCreateViewHolder decoded from the packed value.
        val viewType = message.type
        val text = message.content
        when (viewType) {
            Int.MIN_VALUE  -> {
                // Time rows expect a TextView as the first child; otherwise binding stops without
                // touching the view.
                val tvTime = (itemView as? ViewGroup)?.getChildAt(0) as? TextView ?: return

                val tm = time.toLocalDateTime()
                val tdy = LocalDateTime.now()
                // Example: a time earlier today prints "14:05", a time in March of this year
                // prints "03-12 14:05", and a time in an earlier year prints the full date.
                val timeStr = when {
                    tm.dayOfYear == tdy.dayOfYear && tm.year == tdy.year -> {
                        tm.format(shortTimeFormat)
                    }
                    tm.year == tdy.year -> {
                        tm.format(monthDayTimeFormat)
                    }
                    else -> {
                        tm.format(fullTimeFormat)
                    }
                }
                tvTime.text = timeStr
            }
            // system and text messages
            -1, 0 -> {
                val textView = (itemView as? ViewGroup)?.getChildAt(0) as? TextView ?: return
                textView.text = text
            }
            // image or video
            2, 3 -> {
                itemView.findViewById<View>(R.id.video)?.apply {
                    // The video marker shows only for type 3, so a recycled row never keeps it for
                    // an image.
                    this.isVisible = viewType == 3
                }

                val ivCover =
                    itemView.findViewById<ImageView?>(R.id.ivCover) ?: return

                // The ratio and image are set only when the attachment is MediaContent; the click
                // listener below is attached either way.
                val content = param as? MediaContent
                if (content != null) {
                    val layoutParams =
                        ivCover.layoutParams as ConstraintLayout.LayoutParams
                    // Example: a 1920x1080 attachment is wider than tall, so the cover gets "4:3".
                    // A 1080x1920 attachment gets "3:4".
                    layoutParams.dimensionRatio = when {
                        content.width == content.height -> "1:1"
                        content.width > content.height -> "4:3"
                        else -> "3:4"
                    }
                    ivCover.layoutParams = layoutParams

                    WorkUtils.loadImage(ivCover, content.url)
                }

                ClickListeners.setClickListenerWithDefaults(ivCover, "message", ListActionClickListener(this, message, 2))
            }
            // emoji
            1 -> {
                val ivSticker =
                    (itemView as? ViewGroup)?.getChildAt(0) as? ImageView ?: return

                // Example: a code at index 3 loads images[3]. A missing code gives -1, and an
                // index past the image list also falls back to 0.
                val codeIndex = EmojiCatalog.codes.indexOf(text)
                val images = EmojiCatalog.images
                val drawableRes = if (codeIndex >= 0 && codeIndex < images.size) images[codeIndex] else 0
                val chatImageLoader = Coil.imageLoader(ivSticker.context)
                val actToDeliver = ImageRequest.Builder(ivSticker.context).apply {
                    this.data(drawableRes)
                    this.target(ivSticker)
                }.build()
                chatImageLoader.enqueue(actToDeliver)
            }
            // location
            4 -> {
                // A non-ContactInfo attachment leaves content null, so both the image URL and the
                // name are set to null.
                val content = param as? ContactInfo

                val ivAvatar = itemView.findViewById<ImageView>(R.id.ivCover)
                WorkUtils.loadImage(ivAvatar!!, content?.headPic)

                itemView.findViewById<TextView>(R.id.tvName).text = content?.name

                ClickListeners.setClickListenerWithDefaults(itemView, "message", ListActionClickListener(this, message, 0))
            }
            // PAG animation
            5 -> {
                val ivMessage = (itemView as? ViewGroup)?.getChildAt(0) as? PAGImageView
                if (ivMessage != null) {
                    // An unknown code gives index -1, getOrNull returns null, and the branch below
                    // clears the view.
                    val animIndex = AnimationCatalog.codes.indexOf(text);
                    val path = AnimationCatalog.paths.getOrNull(animIndex)?.let {
                        "assets://$it"
                    }

                    if (path.isNullOrEmpty()) {
                        ivMessage.setComposition(null)
                        ivMessage.tag = null
                    } else {
                        // the tag holds the path that is already loaded into this view
                        if (ivMessage.tag != path) {
                            ivMessage.setRepeatCount(-1)
                            ivMessage.setPathAsync(path, CommentCommand(21, ivMessage))
                            ivMessage.tag = path
                        } else if (ivMessage.composition != null) {
                            ivMessage.play()
                        }
                    }

                    ClickListeners.setClickListenerWithDefaults(ivMessage, "message", ListActionClickListener(this, message, 3))
                }

            }
            // "what's up" message, active for one day
            6 -> {
                val bg = itemView.findViewById<View?>(R.id.bg)

                // Here the message time is treated as epoch seconds and compared against the
                // current time in seconds.
                val currentSeconds = System.currentTimeMillis() / 1000
                // 86400 seconds = one day
                val left = (time + 86400L) - currentSeconds
                // Example: 5000 seconds left shows 1 hour and 23 minutes (5000 / 3600 = 1, 5000 /
                // 60 % 60 = 23). A message time in the future is capped at a full day.
                val remainingTime = left.coerceIn(0L, 86400L)
                if (remainingTime > 0L) {
                    bg?.setBackgroundResource(R.drawable.img_whats_up_y)
                    val tvTime = itemView.findViewById<TextView?>(R.id.tvTime)
                    tvTime?.text = itemView.context.getString(
                        R.string.whats_up_time,
                        remainingTime / 3600,
                        remainingTime / 60 % 60
                    )

                    bg?.let {
                        ClickListeners.setClickListenerWithDefaults(bg, "message", ListActionClickListener(this, message, 1))
                    }
                } else {
                    // An expired message shows the inactive background, has its countdown cleared
                    // and gets no click listener.
                    bg?.setBackgroundResource(R.drawable.img_whats_up_n)
                    itemView.findViewById<TextView?>(R.id.tvTime)?.text = null
                    bg?.setOnTouchListener(null)
                }
            }
            else -> {
                // Types with no dedicated binding fall back to the text layout and show a generic
                // string.
                val textView = (itemView as? ViewGroup)?.getChildAt(0) as? TextView ?: return
                textView.setText(R.string.unknown_message)
            }
        }
    }

}
