package zentarix.streaming;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Preview {

	private Preview() {

	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public interface LivePreviewOrBuilder extends MessageLiteOrBuilder {
		ByteString getImage();
	}

	public static final class LivePreview extends GeneratedMessageLite<LivePreview, LivePreview.Builder> implements LivePreviewOrBuilder {

		private static final LivePreview DEFAULT_INSTANCE = new LivePreview();
		public static final int IMAGE_FIELD_NUMBER = 1;
		private static volatile Parser<LivePreview> PARSER;
		private ByteString image_ = ByteString.EMPTY;

		static {
			GeneratedMessageLite.registerDefaultInstance(LivePreview.class, DEFAULT_INSTANCE);
		}

		private LivePreview() {
		}

		/**
		 * <code>bytes image = 1;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getImage() {
			return image_;
		}

		/**
		 * <code>bytes image = 1;</code>
		 */
		private void setImage(com.google.protobuf.ByteString value) {
			if (value == null) {
				throw new NullPointerException();
			}

			image_ = value;
		}

		/**
		 * <code>bytes image = 1;</code>
		 */
		private void clearImage() {

			image_ = getDefaultInstance().getImage();
		}

		public static LivePreview parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static LivePreview parseFrom(
			java.nio.ByteBuffer data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static LivePreview parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LivePreview, LivePreview.Builder> implements LivePreviewOrBuilder {
			// Construct using Preview.LivePreview.newBuilder()
			private Builder() {
				super(DEFAULT_INSTANCE);
			}


			/**
			 * <code>bytes image = 1;</code>
			 */
			@Override
			public com.google.protobuf.ByteString getImage() {
				return instance.getImage();
			}

			/**
			 * <code>bytes image = 1;</code>
			 */
			public Builder setImage(com.google.protobuf.ByteString value) {
				copyOnWrite();
				instance.setImage(value);
				return this;
			}

			/**
			 * <code>bytes image = 1;</code>
			 */
			public Builder clearImage() {
				copyOnWrite();
				instance.clearImage();
				return this;
			}
		}

		public static LivePreview parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static LivePreview parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static LivePreview parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
		}

		public static LivePreview parseFrom(java.io.InputStream input)
			throws java.io.IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}

		public static LivePreview parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static LivePreview parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static LivePreview parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static LivePreview parseFrom(
			CodedInputStream input)
			throws java.io.IOException {
			return parseFrom(DEFAULT_INSTANCE, input);
		}

		public static LivePreview parseFrom(
			CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
			return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(LivePreview prototype) {
			return DEFAULT_INSTANCE.createBuilder(prototype);
		}

		@Override
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new LivePreview();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[]{
						"image_"
					};
					String info =
						"\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					com.google.protobuf.Parser<LivePreview> parser = PARSER;
					if (parser == null) {
						synchronized (LivePreview.class) {
							parser = PARSER;
							if (parser == null) {
								parser =
									new DefaultInstanceBasedParser<LivePreview>(
										DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}
					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					return (byte) 1;
				}
				case SET_MEMOIZED_IS_INITIALIZED: {
					return null;
				}
			}
			throw new UnsupportedOperationException();
		}

		public static LivePreview getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static com.google.protobuf.Parser<LivePreview> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

	}
}
