package jsongen;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.StreamWriteCapability;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.io.CharTypes;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.io.IOContext;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.core.util.JacksonFeatureSet;
import com.fasterxml.jackson.core.util.VersionUtil;

import java.io.IOException;

/**
 * Base class for JSON generators: handles shared configuration
 * and adds internal helper methods that sub-classes can use.
 */
public abstract class AbstractJsonGenerator extends com.fasterxml.jackson.core.base.GeneratorBase
{
	public static final JacksonFeatureSet<StreamWriteCapability> DEFAULT_PRINTER = JsonGenerator.DEFAULT_TEXTUAL_WRITE_CAPABILITIES;

	public final static int[] ESCAPE_CODES = CharTypes.get7BitOutputEscapes();

	/*
	/**********************************************************************
	/* Configuration
	/**********************************************************************
	 */

	/**
	 * I/O context for this generator.
	 */
	public final IOContext ioContext;

	/*
	/**********************************************************************
	/* Configuration, output escaping
	/**********************************************************************
	 */

	/**
	 * Currently active set of output escape code definitions (whether
	 * and how to escape or not). Defined to allow switching between
	 * default escapes, custom ones.
	 */
	public int[] escapeCodes = ESCAPE_CODES;

	/**
	 * Custom character escapes in use, if any. If null, the default
	 * escape codes are used.
	 */
	public CharacterEscapes characterEscapes;

	/**
	 * Highest non-escaped character, used to determine
	 * if character should be escaped; set to 127 when
	 * non-ASCII characters are to be escaped.
	 */
	public int maxNonEscapedChar;

	/*
	/**********************************************************************
	/* Configuration, other
	/**********************************************************************
	 */

	/**
	 * Whether field names are written without quotes; true while
	 * {@link JsonGenerator.Feature#QUOTE_FIELD_NAMES} is disabled.
	 */
	public boolean unquotedFieldNames;

	/**
	 * Separator to print in-between root-level values, if any; `null` if none.
	 */
	public SerializableString rootValueSeparator = DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR;

	/*
	 * /**********************************************************************
	 * /* Life-cycle
	 * /**********************************************************************
	 */

	public AbstractJsonGenerator(IOContext ioCtxt, int features, ObjectCodec loadPath) {
		super(features, loadPath);
		ioContext = ioCtxt;
		if (JsonGenerator.Feature.ESCAPE_NON_ASCII.enabledIn(features)) {
			// 127 leaves only 7-bit ASCII unescaped.
			maxNonEscapedChar = 127;
		}
		// Holds the negation of QUOTE_FIELD_NAMES. enable, disable and _checkStdFeatureChanges each
		// update it, so any other path that changes features must update it too.
		unquotedFieldNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(features);
	}

	/**
	 * The superclass updates the feature bits first; this flag follows.
	 */
	@Override
	public JsonGenerator enable(JsonGenerator.Feature f) {
		super.enable(f);
		if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
			unquotedFieldNames = false;
		}
		return this;
	}

	/*
	/**********************************************************************
	/* Public API, configuration
	/**********************************************************************
	 */

	@Override
	public CharacterEscapes getCharacterEscapes() {
		return characterEscapes;
	}

	@Override
	public int getHighestEscapedChar() {
		return maxNonEscapedChar;
	}


	@Override
	public JacksonFeatureSet<StreamWriteCapability> getWriteCapabilities() {
		return DEFAULT_PRINTER;
	}

	@Override
	public JsonGenerator setCharacterEscapes(CharacterEscapes esc) {
		characterEscapes = esc;
		// A null argument restores the default 7-bit table. Otherwise the custom ASCII table
		// replaces it.
		escapeCodes = (esc == null) ? ESCAPE_CODES : esc.getEscapeCodesForAscii();
		return this;
	}

	@Override
	public JsonGenerator setHighestNonEscapedChar(int maxNonEscaped) {
		// Negative values are clamped to 0.
		maxNonEscapedChar = (maxNonEscaped < 0) ? 0 : maxNonEscaped;
		return this;
	}

	@Override
	public JsonGenerator setRootValueSeparator(SerializableString sep) {
		rootValueSeparator = sep;
		return this;
	}

	@Override
	public void _checkStdFeatureChanges(int valuesToSet, int mask) {
		super._checkStdFeatureChanges(valuesToSet, mask);
		// Recomputed from the new feature bits after the superclass applies them.
		unquotedFieldNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(valuesToSet);
	}

	@Override
	public Version version() {
		return VersionUtil.versionFor(getClass());
	}

	/*
	/**********************************************************************
	/* Overridden methods
	/**********************************************************************
	 */

	@Override
	public JsonGenerator disable(JsonGenerator.Feature f) {
		super.disable(f);
		if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
			unquotedFieldNames = true;
		}
		return this;
	}

	public void reportCannotWriteValue(String type) throws IOException {
		// type is placed into the message: "write a number" gives "Can not write a number,
		// expecting field name (context: ...)".
		_reportError(String.format("Can not %s, expecting field name (context: %s)", type, _writeContext.typeDesc()));
	}

	public void beforeValue(String tokenWrite, int status) throws IOException
	{
		// Status 0 is the first value in a context, 1 a later array element, 2 a value after a
		// field name, 3 a later root-level value, and 5 a value where a field name is expected.
		// Any other status goes to _throwInternal().
		switch (status) {
			case 0:
				// first entry: depends on the enclosing context
				if (_writeContext.inArray()) {
					_cfgPrettyPrinter.beforeArrayValues(this);
				} else if (_writeContext.inObject()) {
					_cfgPrettyPrinter.beforeObjectEntries(this);
				}
				return;
			case 1:
				_cfgPrettyPrinter.writeArrayValueSeparator(this);
				return;
			case 2:
				_cfgPrettyPrinter.writeObjectFieldValueSeparator(this);
				return;
			case 3:
				_cfgPrettyPrinter.writeRootValueSeparator(this);
				return;
			case 5:
				reportCannotWriteValue(tokenWrite);
				return;
			default:
				_throwInternal();
		}
	}

}
