// Stand-in for the IDE (IntelliJ platform): the consents the host knows, kept in memory; setConsents records choices.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  private static final String EAP_FEEDBACK_PREFIX = "eap";

  private final Map<String, Consent> consents = new LinkedHashMap<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith(EAP_FEEDBACK_PREFIX);
  }

  // the consents that match, and whether any of them still waits for the user's choice
  public synchronized Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> result = new ArrayList<>();
    boolean needsChoice = false;
    for (Consent consent : consents.values()) {
      if (filter.test(consent)) {
        result.add(consent);
        needsChoice |= !consent.isAccepted();
      }
    }
    return new Pair<>(result, needsChoice);
  }

  public synchronized void setConsents(Collection<Consent> changed) {
    for (Consent consent : changed) {
      consents.put(consent.getId(), consent);
    }
  }
}
