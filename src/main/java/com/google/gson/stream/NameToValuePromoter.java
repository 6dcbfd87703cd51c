package com.google.gson.stream;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;

/**
 * A default implementation of JsonReaderInternalAccess.
 */
final class NameToValuePromoter extends JsonReaderInternalAccess {

  /**
   * Lets a name that was just peeked be read as a string value, as map keys need. The reader is
   * left positioned on that token.
   */
  @Override
  public void promoteNameToValue(final JsonReader reader) throws java.io.IOException {
    // A tree reader tracks its own state, so the peeked codes below do not apply to it.
    if (reader instanceof JsonTreeReader) {
      ((JsonTreeReader) reader).promoteNameToValue();
      return;
    }

    int p = reader.peeked;
    // 0: nothing has been peeked yet
    if (p == 0) {
      p = reader.doPeek();
    }
    // a double-quoted (13), single-quoted (12) or unquoted (14) name becomes the matching value token
    if (p == 13) {
      reader.peeked = 9;
    } else if (p == 12) {
      reader.peeked = 8;
    } else if (p == 14) {
      reader.peeked = 10;
    } else {
      throw new IllegalStateException("Expected a name but was " + reader.getPath()
          + reader.locationString());
    }
  }

}
