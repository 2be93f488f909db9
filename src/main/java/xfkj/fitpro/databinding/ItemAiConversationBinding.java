/*
 * Binds the item_ai_conversation layout: a LinearLayout root holding a round avatar image and text
 * views for the date, message and nickname. inflate builds the layout detached, optionally adds it
 * to a parent, and gives the root to bind. bind looks up the four children by id and throws a
 * NullPointerException naming the first missing one.
 */
package xfkj.fitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import xfkj.fitpro.R;

@SuppressWarnings("UnusedDeclaration")
public final class ItemAiConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's result type is inferred from this field, so a plain ImageView at that id would
   * fail the assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView aiConversationAvatar;

  @NonNull
  public final TextView aiConversationDate;

  @NonNull
  public final TextView aiConversationMessage;

  @NonNull
  public final TextView aiConversationNickname;

  private ItemAiConversationBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView aiConversationAvatar, @NonNull TextView aiConversationDate,
      @NonNull TextView aiConversationMessage, @NonNull TextView aiConversationNickname) {
    this.rootView = rootView;
    this.aiConversationAvatar = aiConversationAvatar;
    this.aiConversationDate = aiConversationDate;
    this.aiConversationMessage = aiConversationMessage;
    this.aiConversationNickname = aiConversationNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // The standalone form: a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the LinearLayout itself, not parent, reaches bind;
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_ai_conversation, parent, false);
    // A non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiConversationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go avatar, date, message, nickname. If date and nickname are both absent, the error
    // names date, because the search stops there.
    missingId: {
      id = R.id.ai_conversation_avatar;
      CircleImageView aiConversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aiConversationAvatar == null) {
        break missingId;
      }

      id = R.id.ai_conversation_date;
      TextView aiConversationDate = ViewBindings.findChildViewById(rootView, id);
      if (aiConversationDate == null) {
        break missingId;
      }

      id = R.id.ai_conversation_message;
      TextView aiConversationMessage = ViewBindings.findChildViewById(rootView, id);
      if (aiConversationMessage == null) {
        break missingId;
      }

      id = R.id.ai_conversation_nickname;
      TextView aiConversationNickname = ViewBindings.findChildViewById(rootView, id);
      if (aiConversationNickname == null) {
        break missingId;
      }

      // Built only after all four views were found; the LinearLayout cast is the last check.
      return new ItemAiConversationBinding((LinearLayout) rootView, aiConversationAvatar,
          aiConversationDate, aiConversationMessage, aiConversationNickname);
    }
    // id holds the resource id of the view that stopped the search; it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
