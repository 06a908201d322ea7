/*
 * Info screen for one family member. It reads a FamilyEntity from saved state or the intent and
 * edits it in memory. The title, nickname and bound info come from that entity. Edits arriving as
 * events update the entity and the title bar, and the entity is written back into instance state.
 * Avatar and nick taps open the update screens with the entity as an extra.
 */
package com.dranoto.vahoo.ui.main.personal.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dranoto.vahoo.data.model.FamilyEntity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.avatar.UpdateAvatarActivity;
import com.dranoto.vahoo.ui.main.personal.info.upadate.nick.UpdateNickActivity;

public class FamilyInfoActivity extends BaseInfoActivity {

    private FamilyEntity family;

    @Override
    protected void loadArguments(Bundle savedInstanceState) {
        // Saved state takes priority when present. A missing extra leaves family null, which each
        // hook here checks for or passes along unchanged.
        if (savedInstanceState != null) {
            family = (FamilyEntity) savedInstanceState.getSerializable("FamilyEntity");
        } else {
            family = (FamilyEntity) getIntent().getSerializableExtra("FamilyEntity");
        }
    }

    @Override
    protected void saveAvatar(String path) {
        if (family != null) {
            family.setMemberUserPicId(path);
        }
    }

    @Override
    protected void saveNickname(String nickname) {
        if (family != null) {
            family.setMemeberTitle(nickname);
        }
        // The title bar changes even when there is no family to store the nickname in.
        titleBar.setTxtTitle(nickname);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FamilyEntity", family);
    }

    @Override
    protected String getInitialTitle() {
        return family != null ? family.getMemeberTitle() : null;
    }

    @Override
    protected void bindInfo() {
        if (family != null) {
            if (family.getMemberUserPicId() != null) {
                avatarImage.setImageURI(Uri.parse(family.getMemberUserPicId()));
            }
            setFootIdText(family.isScand(), family.getFootId());
            sexText.setText(family.getMemeberSex());
        }
    }

    @Override
    protected void onNickClick() {
        startActivity(new Intent(FamilyInfoActivity.this, UpdateNickActivity.class).putExtra("FamilyEntity", family));
    }

    @Override
    protected void onAvatarClick() {
        startActivity(new Intent(FamilyInfoActivity.this, UpdateAvatarActivity.class).putExtra("FamilyEntity", family));
    }
}
