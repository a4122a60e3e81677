package com.app.ui.core;

import com.app.common.data.Payload;
import com.app.ui.core.layout.ReportSettings;
import com.dralafen.file.ErrorWrapper;

import java.util.List;

/**
 * Reports licensing errors to the user: error dialogs, the report text, and the dialogs that open support pages.
 */
public interface ErrorReporter {
  void showErrorDialog(Descriptor descriptor);

  void showErrorWithCause(Descriptor descriptor, ErrorWrapper cause);

  List<String> collectReportLines(Descriptor descriptor, Payload data);

  boolean askAndBrowse(Descriptor descriptor, boolean identifyTitle, boolean useCustomLink);

  boolean confirmAndBrowse(Descriptor descriptor, boolean identifyTitle, boolean useCustomLink);

  void showChoiceDialog(Descriptor descriptor, boolean serverNotResponding, boolean identifyTitle);

  String getProductTitle(Descriptor descriptor, boolean identifyTitle);

  String getSupportUrl(Descriptor descriptor, boolean identifyTitle);

  ReportSettings getContext();
}
