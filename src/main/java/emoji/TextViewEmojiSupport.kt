// The tree's name for androidx.emoji2.viewsintegration.EmojiTextViewHelper.
package emoji

typealias TextViewEmojiSupport = androidx.emoji2.viewsintegration.EmojiTextViewHelper
