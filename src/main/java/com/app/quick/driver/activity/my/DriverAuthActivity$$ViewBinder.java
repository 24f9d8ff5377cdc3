/*
 * Wires the eleven view fields of DriverAuthActivity to the layout, and sends clicks on seven of
 * them to its one onViewClicked handler. bind does each lookup in turn. findRequiredView finds the
 * id in source, and castView assigns the view to the field. Each clickable view also gets a
 * DebouncingOnClickListener that passes the clicked view on, so the handler tells the views apart
 * by id. unbind sets the same eleven fields to null, so the activity no longer holds the views.
 */
package com.app.quick.driver.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.quick.R;

public class DriverAuthActivity$$ViewBinder<T extends DriverAuthActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each call passes a description naming the field, and the method if one is tied to it.
     * ButterKnife puts this text in the error it raises when the id is missing from source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both stored in a field and clickable. Its click reaches
        // onViewClicked, which finishes the activity.
        view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
        target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        // The name field is bound with no listener. Whether it can be edited is decided in the
        // activity, which makes it focusable only for some type values.
        view = finder.findRequiredView(source, R.id.ada_name_et, "field 'adaNameEt'");
        target.adaNameEt = finder.castView(view, R.id.ada_name_et, "field 'adaNameEt'");
        // The phone field is clickable even though it is an edit text. onViewClicked uses that
        // click to open the phone change screen, for the types that allow it.
        view = finder.findRequiredView(source, R.id.ada_phone_et, "field 'adaPhoneEt' and method 'onViewClicked'");
        target.adaPhoneEt = finder.castView(view, R.id.ada_phone_et, "field 'adaPhoneEt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        // The four image views that follow (head, driver card, drive card, car) all share the
        // handler. onViewClicked reads the view id to record which photo is being replaced.
        view = finder.findRequiredView(source, R.id.ada_head_iv, "field 'adaHeadIv' and method 'onViewClicked'");
        target.adaHeadIv = finder.castView(view, R.id.ada_head_iv, "field 'adaHeadIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        // The hint text views get fields but no listener. The activity fills them with styled text
        // at start.
        view = finder.findRequiredView(source, R.id.ada_drivercard_tv, "field 'adaDrivercardTv'");
        target.adaDrivercardTv = finder.castView(view, R.id.ada_drivercard_tv, "field 'adaDrivercardTv'");
        view = finder.findRequiredView(source, R.id.ada_driver_card_iv, "field 'adaDriverCardIv' and method 'onViewClicked'");
        target.adaDriverCardIv = finder.castView(view, R.id.ada_driver_card_iv, "field 'adaDriverCardIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.ada_drivecard_tv, "field 'adaDrivecardTv'");
        target.adaDrivecardTv = finder.castView(view, R.id.ada_drivecard_tv, "field 'adaDrivecardTv'");
        view = finder.findRequiredView(source, R.id.ada_drive_card_iv, "field 'adaDriveCardIv' and method 'onViewClicked'");
        target.adaDriveCardIv = finder.castView(view, R.id.ada_drive_card_iv, "field 'adaDriveCardIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.ada_drive_car_iv, "field 'adaDriveCarIv' and method 'onViewClicked'");
        target.adaDriveCarIv = finder.castView(view, R.id.ada_drive_car_iv, "field 'adaDriveCarIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        // The confirm view is the seventh and last clickable binding. Its click starts the
        // per-type checks and the submit.
        view = finder.findRequiredView(source, R.id.ada_sure_tv, "field 'adaSureTv' and method 'onViewClicked'");
        target.adaSureTv = finder.castView(view, R.id.ada_sure_tv, "field 'adaSureTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.ada_drivecar_tv, "field 'adaDrivecarTv'");
        target.adaDrivecarTv = finder.castView(view, R.id.ada_drivecar_tv, "field 'adaDrivecarTv'");
    }

    /**
     * Called by ButterKnife.unbind. It sets to null exactly the fields that bind assigned, so a
     * view used after onDestroy shows up as a null field.
     */
    @Override
    public void unbind(T target) {
        target.actionbarBack = null;
        target.adaNameEt = null;
        target.adaPhoneEt = null;
        target.adaHeadIv = null;
        target.adaDrivercardTv = null;
        target.adaDriverCardIv = null;
        target.adaDrivecardTv = null;
        target.adaDriveCardIv = null;
        target.adaDriveCarIv = null;
        target.adaSureTv = null;
        target.adaDrivecarTv = null;
    }
}
