package zentarix;

import com.google.protobuf.Any;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite class of the streaming envelope, in the form of zentarix/streaming/Preview.java:
 * <code>message Message { google.protobuf.Any payload = 1; }</code>
 */
public final class MessageOuterClass {

	private MessageOuterClass() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public interface MessageOrBuilder extends MessageLiteOrBuilder {
		boolean hasPayload();

		Any getPayload();
	}

	public static final class Message extends GeneratedMessageLite<Message, Message.Builder> implements MessageOrBuilder {

		private static final Message DEFAULT_INSTANCE = new Message();
		public static final int PAYLOAD_FIELD_NUMBER = 1;
		private static volatile Parser<Message> PARSER;
		private Any payload_;

		static {
			GeneratedMessageLite.registerDefaultInstance(Message.class, DEFAULT_INSTANCE);
		}

		private Message() {
		}

		/**
		 * <code>.google.protobuf.Any payload = 1;</code>
		 */
		@Override
		public boolean hasPayload() {
			return payload_ != null;
		}

		/**
		 * <code>.google.protobuf.Any payload = 1;</code>
		 */
		@Override
		public Any getPayload() {
			return payload_ == null ? Any.getDefaultInstance() : payload_;
		}

		private void setPayload(Any value) {
			if (value == null) {
				throw new NullPointerException();
			}
			payload_ = value;
		}

		public static Message parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}

		public static final class Builder extends GeneratedMessageLite.Builder<Message, Message.Builder> implements MessageOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			@Override
			public boolean hasPayload() {
				return instance.hasPayload();
			}

			@Override
			public Any getPayload() {
				return instance.getPayload();
			}

			public Builder setPayload(Any value) {
				copyOnWrite();
				instance.setPayload(value);
				return this;
			}
		}

		@Override
		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new Message();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[]{
						"payload_"
					};
					String info =
						"\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
					return newMessageInfo(DEFAULT_INSTANCE, info, objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser<Message> parser = PARSER;
					if (parser == null) {
						synchronized (Message.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new DefaultInstanceBasedParser<Message>(DEFAULT_INSTANCE);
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

		public static Message getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<Message> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}
	}
}
