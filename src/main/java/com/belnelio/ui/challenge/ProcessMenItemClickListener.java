/*
 * Reacts to taps in the hero list of ProcessMenActivity, with the behaviour chosen by the
 * activity's type. Type 4 toggles the tapped hero's selection, types 1 and 2 update the team with
 * the tapped hero's id, and any other type either clears the selection or selects the hero and
 * confirms at once. The list adapter is refreshed after every tap.
 */
package com.belnelio.ui.challenge;

import android.view.View;
import android.widget.AdapterView;


final class ProcessMenItemClickListener implements AdapterView.OnItemClickListener {
    final ProcessMenActivity activity;

    ProcessMenItemClickListener(ProcessMenActivity processMenActivity) {
        this.activity = processMenActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.activity.type == 4) {
            if (this.activity.heroList.get(i).isChoose) {
                this.activity.heroList.get(i).isChoose = false;
            } else {
                this.activity.heroList.get(i).isChoose = true;
            }
        } else if (this.activity.type != 1 && this.activity.type != 2) {
            if (this.activity.heroList.get(i).isChoose) {
                this.activity.heroList.get(i).isChoose = false;
            } else {
                this.activity.heroList.get(i).isChoose = true;
                this.activity.selectedHero = this.activity.heroList.get(i);
                this.activity.confirm();
            }
        } else {
            this.activity.updateTeamHero(this.activity.heroList.get(i).getId());
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
