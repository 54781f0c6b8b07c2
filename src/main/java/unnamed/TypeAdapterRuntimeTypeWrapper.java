package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * A type adapter that inspects runtime types when serializing to determine which type adapter to
 * use.
 */
public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
  public final Gson gson;
  public final TypeAdapter<T> delegate;
  public final Type declaredType;

  public TypeAdapterRuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
    this.gson = gson;
    this.delegate = delegate;
    this.declaredType = declaredType;
  }

  /**
   * Reading always uses the delegate, because the runtime type is known only when writing.
   */
  @Override
  public T read(JsonReader reader) throws IOException {
    return delegate.read(reader);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void write(JsonWriter out, T value) throws IOException {
    // Order of preference for choosing type adapters
    // First preference: a type adapter registered for the runtime type
    // Second preference: a type adapter registered for the declared type
    // Third preference: reflective type adapter for the runtime type (if it is a subclass of the declared type)
    // Fourth preference: reflective type adapter for the declared type

    TypeAdapter chosen = delegate;
    // Use the runtime type when the declared type is Object, a type variable or a class.
    Type runtimeType = declaredType;
    // A null value keeps the declared type, so the delegate writes it.
    if (value != null
        && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
      runtimeType = value.getClass();
    }
    // Identity comparison: when the value's class equals the declared class, the delegate is kept.
    if (runtimeType != declaredType) {
      TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
      // A reflective runtime adapter wins only when the delegate is reflective too. For example,
      // with declared type Animal, a registered Animal adapter and a Dog value with no adapter,
      // the Animal adapter writes it.
      if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
        || (delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
        // For most types, prefer the runtime type adapter
        chosen = runtimeTypeAdapter;
      }
    }

    chosen.write(out, value);
  }

}
