/*
 * Wraps one consent in a check box. The box starts checked when the consent is already accepted
 * and shows the consent text as its tooltip. save derives the consent from the box's current state
 * and stores it.
 */
package com.galmeza.consent.dialogs;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A consent the user may accept with a check box; save records the choice.
 */
final class ConsentPanel extends JPanel {
  private final Consent consent;
  private final JCheckBox checkBox;

  ConsentPanel(Consent consent, long key) {
    this.consent = consent;
    this.checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    checkBox.setToolTipText(consent.getText());
    checkBox.setOpaque(false);
    // Panel and box are both non-opaque, so the surrounding background shows through.
    setOpaque(false);
    add(checkBox);
  }

  void save(long key) {
    ConsentOptions.getInstance().setConsents(List.of(consent.derive(checkBox.isSelected())));
  }
}
