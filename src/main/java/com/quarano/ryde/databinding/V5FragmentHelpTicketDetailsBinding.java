/*
 * Binds the help ticket details layout to typed fields, so callers reach its buttons, message
 * input, header, message list and refresh container without repeated lookups. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves ten child views by id in a
 * fixed order and then either builds the binding or throws. The binding keeps only view
 * references, and each inflate call creates a fresh view tree.
 */
package com.quarano.ryde.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.ryde.R;

public final class V5FragmentHelpTicketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttachment;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final Button btnTripDetails;

  @NonNull
  public final EditText edtInputMessage;

  @NonNull
  public final LinearLayout lyTicketHeader;

  @NonNull
  public final RelativeLayout lyTicketInput;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final SwipeRefreshLayout srlMessages;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketTitle;

  private V5FragmentHelpTicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttachment, @NonNull Button btnSendMessage, @NonNull Button btnTripDetails,
      @NonNull EditText edtInputMessage, @NonNull LinearLayout lyTicketHeader,
      @NonNull RelativeLayout lyTicketInput, @NonNull RecyclerView recyclerMessages,
      @NonNull SwipeRefreshLayout srlMessages, @NonNull TextView tvTicketDate,
      @NonNull TextView tvTicketTitle) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.btnSendMessage = btnSendMessage;
    this.btnTripDetails = btnTripDetails;
    this.edtInputMessage = edtInputMessage;
    this.lyTicketHeader = lyTicketHeader;
    this.lyTicketInput = lyTicketInput;
    this.recyclerMessages = recyclerMessages;
    this.srlMessages = srlMessages;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketTitle = tvTicketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V5FragmentHelpTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached; the caller adds it to a hierarchy when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V5FragmentHelpTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached so that attaching happens below only when asked. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.v5_fragment_help_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V5FragmentHelpTicketDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup yields null the break leaves id naming
    // that exact view. For example, if btnAttachment and btnSendMessage are found but
    // btnTripDetails is not, the later lookups are skipped and id holds R.id.btnTripDetails.
    missingId: {
      id = R.id.btnAttachment;
      Button btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnTripDetails;
      Button btnTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnTripDetails == null) {
        break missingId;
      }

      id = R.id.edtInputMessage;
      EditText edtInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtInputMessage == null) {
        break missingId;
      }

      id = R.id.lyTicketHeader;
      LinearLayout lyTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTicketHeader == null) {
        break missingId;
      }

      id = R.id.lyTicketInput;
      RelativeLayout lyTicketInput = ViewBindings.findChildViewById(rootView, id);
      if (lyTicketInput == null) {
        break missingId;
      }

      id = R.id.recyclerMessages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.srlMessages;
      SwipeRefreshLayout srlMessages = ViewBindings.findChildViewById(rootView, id);
      if (srlMessages == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new V5FragmentHelpTicketDetailsBinding((LinearLayout) rootView, btnAttachment,
          btnSendMessage, btnTripDetails, edtInputMessage, lyTicketHeader, lyTicketInput,
          recyclerMessages, srlMessages, tvTicketDate, tvTicketTitle);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry, so
    // the exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
