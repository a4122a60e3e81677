/*
 * Shows one consent as a dialog, with its name above its read-only, word-wrapped text, and saves
 * the user's choice. Accept stores the consent derived as accepted; Decline stores it as declined.
 * In both cases the choice is written before the dialog closes.
 */
package com.galmeza.consent.dialogs;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a consent's text; Accept or Decline records the choice in the consent options.
 */
public final class ConsentDialog extends DialogWrapper {
  private final Consent consent;

  public ConsentDialog(String version, Consent consent, long key) {
    this.consent = consent;
    setOKButtonText("Accept");
    setCancelButtonText("Decline");
    // init() builds the content through createCenterPanel, which reads consent, so consent must be
    // assigned first.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setOpaque(false);
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
    panel.add(new JLabel(consent.getName()), BorderLayout.NORTH);
    JTextArea text = new JTextArea(consent.getText());
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    panel.add(new JScrollPane(text), BorderLayout.CENTER);
    return panel;
  }

  @Override
  protected void doOKAction() {
    // Recorded before super closes the dialog, so the choice is stored even if closing fails.
    record(true);
    super.doOKAction();
  }

  @Override
  public void doCancelAction() {
    record(false);
    super.doCancelAction();
  }

  private void record(boolean accepted) {
    // Only this consent is passed to setConsents, as a one-element list.
    ConsentOptions.getInstance().setConsents(List.of(consent.derive(accepted)));
  }
}
