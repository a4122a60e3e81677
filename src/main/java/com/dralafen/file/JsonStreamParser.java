package com.dralafen.file;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A streaming mini-parser: walks the JSON document and pipes it into a
 * callback object, ending as soon as the callback signals disinterest in
 * further data.
 */
public final class JsonStreamParser {
	/**
	 * Parses an entire stream of JSON data.
	 *
	 * @param data the JSON data as a byte array.
	 * @param resolver the resolver to bind.
	 * @throws Throwable if a parsing error occurred.
	 */
	public static Object parse(byte[] data, Resolver resolver)
	    throws Throwable {
		return parseInto(data, new SingleBinding(resolver)).result;
	}

	public static Object parseAll(byte[] data, Resolver resolver,
	    Resolver... pendingResolvers) throws Throwable {
		return parseInto(data, new MultiBinding(pendingResolvers, resolver))
		    .result();
	}

	/**
	 * Parses an entire stream into a {@link JsonVisitor}.
	 *
	 * @param data the JSON data as a byte array.
	 * @param visitor the object to directly visit.
	 * @throws Throwable if a parsing error occurred.
	 */
	public static <T extends JsonVisitor> T parseInto(byte[] data, T visitor)
	    throws Throwable {
		String marker = Util.marker();
		try (JsonParser parser = new JsonFactory().createParser(data)) {
			if (marker != null && parser.nextToken() != null) {
				parseObject(null, parser, visitor);
			}
		} catch (SkipSignal e) {
		}
		return visitor;
	}

	private static void parseObject(String name, JsonParser parser,
	    JsonVisitor visitor) throws IOException {
		String marker = Util.marker();
		JsonToken token = parser.currentToken();
		if (marker != null && token == JsonToken.START_OBJECT) {
			if (visitor.beginObject(name)) {
				parser.nextToken();
				parseFields(parser, visitor);
			} else {
				parser.skipChildren();
			}
			token = parser.currentToken();
			if (token == JsonToken.END_OBJECT) {
				if (visitor.endObject(name)) {
					parser.nextToken();
					return;
				}
				throw new SkipSignal();
			}
		}
		failUnexpected(token);
	}

	private static void parseFields(JsonParser parser, JsonVisitor visitor)
	    throws IOException {
		String marker = Util.marker();
		do {
			JsonToken token = parser.currentToken();
			if (token == JsonToken.FIELD_NAME) {
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				parseField(fieldName, parser, visitor);
				if (marker == null)
					return;
			} else if ((token == JsonToken.END_OBJECT
			    || token == JsonToken.END_ARRAY) && marker != null) {
				return;
			} else {
				failUnexpected(token);
			}
		} while (marker != null);
	}

	private static void parseField(String fieldName, JsonParser parser,
	    JsonVisitor visitor) throws IOException {
		long key = 48207311895475L;
		String marker = Util.marker();
		JsonToken token = parser.currentToken();
		if (marker != null && token.isScalarValue()) {
			if (visitor.field(fieldName, parser.getText())) {
				parser.nextToken();
				return;
			}
			throw new SkipSignal();
		}
		if (marker != null && token == JsonToken.START_OBJECT) {
			parseObject(fieldName, parser, visitor);
			return;
		}
		if (marker != null && token == JsonToken.START_ARRAY) {
			parseArray(fieldName, parser, visitor);
			return;
		}
		fail(decodeString(-598989900 - -(char) -21284,
		    -598989900 - -27896, (int) key) + token.name());
	}

	private static void parseArray(String fieldName, JsonParser parser,
	    JsonVisitor visitor) throws IOException {
		String marker = Util.marker();
		JsonToken token = parser.currentToken();
		if (marker != null && token == JsonToken.START_ARRAY) {
			if (visitor.beginArray(fieldName)) {
				parser.nextToken();
				while (parser.currentToken() != JsonToken.END_ARRAY) {
					parseField(null, parser, visitor);
				}
			} else {
				parser.skipChildren();
			}
			token = parser.currentToken();
			if (token == JsonToken.END_ARRAY) {
				if (visitor.endArray(fieldName)) {
					parser.nextToken();
					return;
				}
				throw new SkipSignal();
			}
		}
		failUnexpected(token);
	}

	private static void failUnexpected(JsonToken token) throws IOException {
		long key = 36718888700176L;
		fail(decodeString(-1213314990 - -(char) -26144,
		    1213314990 - (char) -23501, (int) key)
		    + token.name());
	}

	private static void fail(String msg) throws IOException {
		throw new ParseFailure(msg);
	}

	private static final String[] encodedStrings;

	private static final String[] decodedStrings;

	// Decodes one entry of the packed string table and caches the result.
	static private String decodeString(int first, int second, int third) {
		int index = (first ^ third ^ 0xFFFFAB23) & 0xFFFF;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int seed;
			switch (chars[0] & 0xFF) {
			case 0:
				seed = 190;
				break;
			case 1:
				seed = 31;
				break;
			case 2:
				seed = 4;
				break;
			case 3:
				seed = 60;
				break;
			case 4:
				seed = 166;
				break;
			case 5:
				seed = 158;
				break;
			case 6:
				seed = 11;
				break;
			case 7:
				seed = 245;
				break;
			case 8:
				seed = 37;
				break;
			case 9:
				seed = 116;
				break;
			case 10:
				seed = 225;
				break;
			case 11:
				seed = 143;
				break;
			case 12:
				seed = 133;
				break;
			case 13:
				seed = 231;
				break;
			case 14:
				seed = 91;
				break;
			case 15:
				seed = 244;
				break;
			case 16:
				seed = 150;
				break;
			case 17:
				seed = 192;
				break;
			case 18:
				seed = 211;
				break;
			case 19:
				seed = 34;
				break;
			case 20:
				seed = 224;
				break;
			case 21:
				seed = 104;
				break;
			case 22:
				seed = 77;
				break;
			case 23:
				seed = 49;
				break;
			case 24:
				seed = 185;
				break;
			case 25:
				seed = 74;
				break;
			case 26:
				seed = 219;
				break;
			case 27:
				seed = 13;
				break;
			case 28:
				seed = 64;
				break;
			case 29:
				seed = 50;
				break;
			case 30:
				seed = 120;
				break;
			case 31:
				seed = 123;
				break;
			case 32:
				seed = 86;
				break;
			case 33:
				seed = 140;
				break;
			case 34:
				seed = 42;
				break;
			case 35:
				seed = 47;
				break;
			case 36:
				seed = 0;
				break;
			case 37:
				seed = 115;
				break;
			case 38:
				seed = 149;
				break;
			case 39:
				seed = 80;
				break;
			case 40:
				seed = 15;
				break;
			case 41:
				seed = 248;
				break;
			case 42:
				seed = 48;
				break;
			case 43:
				seed = 81;
				break;
			case 44:
				seed = 126;
				break;
			case 45:
				seed = 144;
				break;
			case 46:
				seed = 134;
				break;
			case 47:
				seed = 66;
				break;
			case 48:
				seed = 148;
				break;
			case 49:
				seed = 58;
				break;
			case 50:
				seed = 71;
				break;
			case 51:
				seed = 161;
				break;
			case 52:
				seed = 147;
				break;
			case 53:
				seed = 212;
				break;
			case 54:
				seed = 170;
				break;
			case 55:
				seed = 93;
				break;
			case 56:
				seed = 235;
				break;
			case 57:
				seed = 73;
				break;
			case 58:
				seed = 26;
				break;
			case 59:
				seed = 100;
				break;
			case 60:
				seed = 167;
				break;
			case 61:
				seed = 12;
				break;
			case 62:
				seed = 230;
				break;
			case 63:
				seed = 189;
				break;
			case 64:
				seed = 213;
				break;
			case 65:
				seed = 82;
				break;
			case 66:
				seed = 105;
				break;
			case 67:
				seed = 24;
				break;
			case 68:
				seed = 22;
				break;
			case 69:
				seed = 180;
				break;
			case 70:
				seed = 59;
				break;
			case 71:
				seed = 155;
				break;
			case 72:
				seed = 243;
				break;
			case 73:
				seed = 122;
				break;
			case 74:
				seed = 87;
				break;
			case 75:
				seed = 247;
				break;
			case 76:
				seed = 125;
				break;
			case 77:
				seed = 23;
				break;
			case 78:
				seed = 113;
				break;
			case 79:
				seed = 54;
				break;
			case 80:
				seed = 186;
				break;
			case 81:
				seed = 202;
				break;
			case 82:
				seed = 20;
				break;
			case 83:
				seed = 178;
				break;
			case 84:
				seed = 154;
				break;
			case 85:
				seed = 163;
				break;
			case 86:
				seed = 252;
				break;
			case 87:
				seed = 111;
				break;
			case 88:
				seed = 68;
				break;
			case 89:
				seed = 156;
				break;
			case 90:
				seed = 182;
				break;
			case 91:
				seed = 210;
				break;
			case 92:
				seed = 103;
				break;
			case 93:
				seed = 223;
				break;
			case 94:
				seed = 206;
				break;
			case 95:
				seed = 172;
				break;
			case 96:
				seed = 214;
				break;
			case 97:
				seed = 188;
				break;
			case 98:
				seed = 102;
				break;
			case 99:
				seed = 14;
				break;
			case 100:
				seed = 25;
				break;
			case 101:
				seed = 94;
				break;
			case 102:
				seed = 101;
				break;
			case 103:
				seed = 8;
				break;
			case 104:
				seed = 70;
				break;
			case 105:
				seed = 19;
				break;
			case 106:
				seed = 2;
				break;
			case 107:
				seed = 110;
				break;
			case 108:
				seed = 55;
				break;
			case 109:
				seed = 118;
				break;
			case 110:
				seed = 117;
				break;
			case 111:
				seed = 251;
				break;
			case 112:
				seed = 76;
				break;
			case 113:
				seed = 99;
				break;
			case 114:
				seed = 32;
				break;
			case 115:
				seed = 30;
				break;
			case 116:
				seed = 69;
				break;
			case 117:
				seed = 220;
				break;
			case 118:
				seed = 27;
				break;
			case 119:
				seed = 98;
				break;
			case 120:
				seed = 121;
				break;
			case 121:
				seed = 119;
				break;
			case 122:
				seed = 137;
				break;
			case 123:
				seed = 208;
				break;
			case 124:
				seed = 72;
				break;
			case 125:
				seed = 127;
				break;
			case 126:
				seed = 153;
				break;
			case 127:
				seed = 108;
				break;
			case 128:
				seed = 255;
				break;
			case 129:
				seed = 193;
				break;
			case 130:
				seed = 184;
				break;
			case 131:
				seed = 53;
				break;
			case 132:
				seed = 216;
				break;
			case 133:
				seed = 35;
				break;
			case 134:
				seed = 79;
				break;
			case 135:
				seed = 222;
				break;
			case 136:
				seed = 177;
				break;
			case 137:
				seed = 242;
				break;
			case 138:
				seed = 114;
				break;
			case 139:
				seed = 175;
				break;
			case 140:
				seed = 135;
				break;
			case 141:
				seed = 204;
				break;
			case 142:
				seed = 38;
				break;
			case 143:
				seed = 159;
				break;
			case 144:
				seed = 65;
				break;
			case 145:
				seed = 7;
				break;
			case 146:
				seed = 236;
				break;
			case 147:
				seed = 41;
				break;
			case 148:
				seed = 199;
				break;
			case 149:
				seed = 112;
				break;
			case 150:
				seed = 136;
				break;
			case 151:
				seed = 207;
				break;
			case 152:
				seed = 227;
				break;
			case 153:
				seed = 246;
				break;
			case 154:
				seed = 250;
				break;
			case 155:
				seed = 83;
				break;
			case 156:
				seed = 43;
				break;
			case 157:
				seed = 92;
				break;
			case 158:
				seed = 195;
				break;
			case 159:
				seed = 203;
				break;
			case 160:
				seed = 6;
				break;
			case 161:
				seed = 253;
				break;
			case 162:
				seed = 196;
				break;
			case 163:
				seed = 52;
				break;
			case 164:
				seed = 139;
				break;
			case 165:
				seed = 3;
				break;
			case 166:
				seed = 89;
				break;
			case 167:
				seed = 141;
				break;
			case 168:
				seed = 9;
				break;
			case 169:
				seed = 17;
				break;
			case 170:
				seed = 63;
				break;
			case 171:
				seed = 78;
				break;
			case 172:
				seed = 106;
				break;
			case 173:
				seed = 221;
				break;
			case 174:
				seed = 5;
				break;
			case 175:
				seed = 229;
				break;
			case 176:
				seed = 233;
				break;
			case 177:
				seed = 29;
				break;
			case 178:
				seed = 33;
				break;
			case 179:
				seed = 56;
				break;
			case 180:
				seed = 51;
				break;
			case 181:
				seed = 164;
				break;
			case 182:
				seed = 84;
				break;
			case 183:
				seed = 124;
				break;
			case 184:
				seed = 10;
				break;
			case 185:
				seed = 165;
				break;
			case 186:
				seed = 215;
				break;
			case 187:
				seed = 174;
				break;
			case 188:
				seed = 40;
				break;
			case 189:
				seed = 90;
				break;
			case 190:
				seed = 46;
				break;
			case 191:
				seed = 191;
				break;
			case 192:
				seed = 109;
				break;
			case 193:
				seed = 85;
				break;
			case 194:
				seed = 45;
				break;
			case 195:
				seed = 217;
				break;
			case 196:
				seed = 241;
				break;
			case 197:
				seed = 162;
				break;
			case 198:
				seed = 88;
				break;
			case 199:
				seed = 138;
				break;
			case 200:
				seed = 39;
				break;
			case 201:
				seed = 128;
				break;
			case 202:
				seed = 44;
				break;
			case 203:
				seed = 176;
				break;
			case 204:
				seed = 232;
				break;
			case 205:
				seed = 160;
				break;
			case 206:
				seed = 132;
				break;
			case 207:
				seed = 75;
				break;
			case 208:
				seed = 18;
				break;
			case 209:
				seed = 131;
				break;
			case 210:
				seed = 145;
				break;
			case 211:
				seed = 129;
				break;
			case 212:
				seed = 130;
				break;
			case 213:
				seed = 152;
				break;
			case 214:
				seed = 96;
				break;
			case 215:
				seed = 57;
				break;
			case 216:
				seed = 197;
				break;
			case 217:
				seed = 173;
				break;
			case 218:
				seed = 171;
				break;
			case 219:
				seed = 107;
				break;
			case 220:
				seed = 168;
				break;
			case 221:
				seed = 200;
				break;
			case 222:
				seed = 187;
				break;
			case 223:
				seed = 151;
				break;
			case 224:
				seed = 142;
				break;
			case 225:
				seed = 183;
				break;
			case 226:
				seed = 209;
				break;
			case 227:
				seed = 97;
				break;
			case 228:
				seed = 205;
				break;
			case 229:
				seed = 28;
				break;
			case 230:
				seed = 169;
				break;
			case 231:
				seed = 249;
				break;
			case 232:
				seed = 254;
				break;
			case 233:
				seed = 228;
				break;
			case 234:
				seed = 237;
				break;
			case 235:
				seed = 194;
				break;
			case 236:
				seed = 239;
				break;
			case 237:
				seed = 218;
				break;
			case 238:
				seed = 179;
				break;
			case 239:
				seed = 95;
				break;
			case 240:
				seed = 157;
				break;
			case 241:
				seed = 226;
				break;
			case 242:
				seed = 36;
				break;
			case 243:
				seed = 16;
				break;
			case 244:
				seed = 201;
				break;
			case 245:
				seed = 21;
				break;
			case 246:
				seed = 198;
				break;
			case 247:
				seed = 62;
				break;
			case 248:
				seed = 1;
				break;
			case 249:
				seed = 146;
				break;
			case 250:
				seed = 240;
				break;
			case 251:
				seed = 61;
				break;
			case 252:
				seed = 181;
				break;
			case 253:
				seed = 234;
				break;
			case 254:
				seed = 67;
				break;
			default:
				seed = 238;
				break;
			}
			int mixed = second ^ third;
			int evenKey = (mixed & 0xFF) - seed;
			if (evenKey < 0)
				evenKey += 256;
			int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
			if (oddKey < 0)
				oddKey += 256;
			for (int pos = 0; pos < chars.length; pos++) {
				char c = chars[pos];
				if (pos % 2 == 0) {
					chars[pos] = (char) (c ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
				} else {
					chars[pos] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	// Unpacks the length-prefixed encoded string table.
	static {
		String[] strings = new String[2];
		int count = 0;
		String packed = "\u00ab:\u0006\u0087\u00d6(\rq\u00bdYE\u001a']\u0015Y\u00b0\u0012\u0084\u00fe\u00e3\u001fj;\u009a\u0013O\u0015\u001b\u0091\u00e2ir3T\u00fe";
		int packedLength = packed.length(), chunkLength = 17, offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength)
			    .toCharArray();
			int pos = 0;
			do {
				int k = 42;
				if (pos % 7 != 0) {
					k = 124;
					if (pos % 7 != 1) {
						k = 10;
						if (pos % 7 != 2) {
							k = 50;
							if (pos % 7 != 3) {
								k = 72;
								if (pos % 7 != 4) {
									k = 42;
									if (pos % 7 != 5)
										k = 101;
								}
							}
						}
					}
				}
				chars[pos] = (char) (chars[pos] ^ (79 ^ k));
				pos++;
			} while (pos < chars.length);
			strings[count++] = String.valueOf(chars).intern();
			offset += chunkLength;
			if (offset < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		encodedStrings = strings;
		decodedStrings = new String[2];
	}
}
