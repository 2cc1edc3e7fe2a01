/*
 * Shows one contact's department, position, phone and email, and offers a floating action menu for
 * reaching that contact. The contact is read once from the fragment arguments in onCreateView and
 * kept in a field. The click handlers read that field later, so they always act on the contact the
 * view was built from. Each action collapses the menu after it is tapped.
 */
package com.melterex.uwitecyuncom.fragment.personaldata;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionButton;
import com.melterex.uwitecyuncom.floatingactionbutton.FloatingActionsMenu;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.modle.MContact;

public class InformationFragment extends Fragment {
    private FloatingActionsMenu menu;
    private TextView dept;
    private TextView position;
    private TextView tel;
    private TextView email;
    /**
     * Set in onCreateView before any listener is attached, so the click handlers can read it
     * without a null check.
     */
    private MContact mc;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personaldata_information, container, false);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments holding an MContact under "contact". The
        // code checks neither the arguments nor the result for null, and the cast fails for any
        // other type.
        mc = (MContact) arguments.getSerializable("contact");
        menu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actions);
        dept = (TextView) view.findViewById(R.id.frag_personal_inform_dept);
        position = (TextView) view.findViewById(R.id.frag_personal_inform_position);
        tel = (TextView) view.findViewById(R.id.frag_personal_inform_tel);
        email = (TextView) view.findViewById(R.id.frag_personal_inform_email);

        dept.setText(mc.getDept());
        position.setText(mc.getPosition());
        tel.setText(mc.getTel());
        email.setText(mc.getEmail());

        // The four action buttons are found inside the R.id.menu view, not through the menu field,
        // which is bound to R.id.multiple_actions.
        FloatingActionButton actionA = (FloatingActionButton) view.findViewById(R.id.menu).findViewById(R.id.action_sendmsg);
        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatActivity.class);
                // The "id" extra and the FROM_WITCH_CHAT extra are fixed values that ChatActivity
                // receives. The contact's username identifies the chat partner.
                intent.putExtra("id", 10);
                intent.putExtra("userId", mc.getUsername());
                intent.putExtra(CustomConfig.FROM_WITCH_CHAT,3);
                startActivity(intent);
                // The menu collapses after the activity starts, so it is closed when the user
                // returns.
                menu.collapse();
            }
        });
        FloatingActionButton actionB = (FloatingActionButton) view.findViewById(R.id.menu).findViewById(R.id.action_sendsms);
        actionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An "smsto:" URI with ACTION_SENDTO opens a messaging app addressed to the
                // contact's number. For example, tel "12345" becomes "smsto:12345", and "sms_body"
                // starts the message empty.
                Uri uri = Uri.parse("smsto:"+mc.getTel());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", "");
                startActivity(it);
                menu.collapse();
            }
        });
        // Tapping the call button only collapses the menu.
        FloatingActionButton actionC = (FloatingActionButton) view.findViewById(R.id.menu).findViewById(R.id.action_cellcall);
        actionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.collapse();
            }
        });
        // Tapping the email button also only collapses the menu.
        FloatingActionButton actionD = (FloatingActionButton) view.findViewById(R.id.menu).findViewById(R.id.action_email);
        actionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.collapse();
            }
        });
        return view;
    }
}
