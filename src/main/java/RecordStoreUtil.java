import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Each call opens the named store, creating it if missing, and addresses records by ID from 1.
 */
public class RecordStoreUtil
{
	/**
	 * Returns the bytes of record ID index, or null when the record is empty or any error occurs.
	 */
	public byte[] readRecord(String tableName, int index)
	{
		byte[] out = null;
		RecordStore table = null;
		try
		{
			table = RecordStore.openRecordStore(tableName, true);
			// An empty store gets one empty record so that ID 1 exists. Reading an empty record
			// yields null.
			if (table.getNumRecords() == 0)
				table.addRecord(null, 0, 0);
			out = table.getRecord(index);
			table.closeRecordStore();
		}
		catch(Exception ex)
		{
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception e)
				{
				}
		}
		return out;
	}

	public int[] readIntArray(String tableName, int size, int index)
	{
		RecordStore table = null;
		ByteArrayInputStream bain = null;
		DataInputStream dis = null;
		// This sits outside the try, so a negative size throws to the caller. Otherwise the result
		// is all zeros when the store is empty, the record is empty or opening fails.
		int[] arrInt = new int[size];
		try
		{
			table = RecordStore.openRecordStore(tableName,true);
			if (table.getNumRecords() == 0)
				table.addRecord(null, 0, 0);
			else
			{
				// The record is read as size big-endian ints of 4 bytes each, the layout
				// writeIntArray stores, so size 3 needs 12 bytes. If the record is shorter, the
				// ints read so far are kept and the rest stay 0.
				byte[] buffer = table.getRecord(index);
				if (buffer != null)
				{
					try
					{
						bain = new ByteArrayInputStream(buffer);
						dis = new DataInputStream(bain);
						for(int i=0; i < size; i++)
						{
							arrInt[i] = dis.readInt();
						}
						dis.close();
					}
					catch(IOException ioex)
					{
					}
				}
			}

			if (dis != null)
				try
				{
					dis.close();
				}
				catch(Exception ex)
				{
				}
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception ex)
				{
				}
		}
		catch(Exception ex)
		{
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception e)
				{
				}
		}

		return arrInt;
	}

	public boolean writeRecord(String tableName, byte[] buffer, int index)
	{
		ByteArrayOutputStream baout = null;
		DataOutputStream dos = null;
		RecordStore table = null;
		try
		{
			baout = new ByteArrayOutputStream();	// create a output stream in memory
			dos = new DataOutputStream(baout);	// create an output stream that allows to write number/boolean ... it is different to baout ...

			table = RecordStore.openRecordStore(tableName,true);
			// Record IDs start at 1 and, if none were deleted, are given out in sequence. Padding
			// with empty records until the count reaches index makes ID index exist: an empty
			// store with index 3 gets IDs 1, 2 and 3, then 3 is overwritten.
			while (table.getNumRecords() < index)
			{
				table.addRecord(null, 0,0);	// Add a new record
			}

			table.setRecord(index, buffer,0,buffer.length);	// set the value of a record in the record store

			table.closeRecordStore();

			try
			{
				dos.flush();	// Flushes all accumulated bytes in this output stream.
				dos.close();
			}
			catch(Exception ex)
			{
			}
		}
		catch(Exception ex)	// Declare a general variable for exception
		{
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception e)
				{
				}
			return false;
		}

		return true;
	}

	public boolean writeString(String tableName, String text,int index)
	{
		ByteArrayOutputStream baout = null;
		DataOutputStream dos = null;
		byte[] byteValue = null;
		RecordStore table = null;
		try
		{
			baout = new ByteArrayOutputStream();	// create a output stream in memory
			dos = new DataOutputStream(baout);	// create an output stream that allows to write number/boolean ... it is different to baout ...

			// The record holds writeUTF output: a two-byte length, then the modified UTF-8 bytes,
			// so "hi" is stored as 4 bytes. Text over 65535 encoded bytes throws here and nothing
			// is written.
			dos.writeUTF(text);	// Writes a UTF string to the underlying output stream. 
			byteValue = baout.toByteArray(); // Creates a newly allocated byte array. 

			table = RecordStore.openRecordStore(tableName,true);	// open the Record Store with given name . Create this RecordStore if it doesn't exist.
			while (table.getNumRecords() < index)
			{
				table.addRecord(null, 0,0);	// Add a new record to the end of this RecordStore.
			}

			table.setRecord(index, byteValue,0,byteValue.length);	// set the value of a record in the record store

			try
			{
				dos.flush();	// Flushes all accumulated bytes in this output stream.
				dos.close();
			}
			catch(Exception ex)
			{
			}

			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception ex)
				{
				}
		}
		catch(Exception ex)
		{
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception e)
				{
				}
			return false;
		}

		return true;
	}

	public boolean writeIntArray(String tableName, int[] array, int index)
	{
		ByteArrayOutputStream baout = null;
		DataOutputStream dos = null;
		RecordStore table = null;
		try
		{
			baout = new ByteArrayOutputStream();
			dos = new DataOutputStream(baout);
			table = RecordStore.openRecordStore(tableName,true);
			while (table.getNumRecords() < index)
			{
				table.addRecord(null, 0,0);
			}

			for(int i=0; i < array.length; i++)
			{
				dos.writeInt(array[i]);	// Writes an int to the underlying output stream as four bytes
			}

			byte[] buffer = baout.toByteArray();

			table.setRecord(index, buffer,0,buffer.length);

			try
			{
				dos.flush();
				dos.close();
			}
			catch(Exception ex)
			{
			}

			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception ex)
				{
				}
		}
		catch(Exception ex)
		{
			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception e)
				{
				}
			return false;
		}

		return true;
	}

	public String readString(String tableName, int index)
	{
		String out = null;
		// Reads the record as writeString stores it: a two-byte length, then modified UTF-8.
		try
		{
			out = new DataInputStream(new ByteArrayInputStream(readRecord(tableName, index))).readUTF();
		}
		catch(IOException ex)
		{
		}
		return out;
	}

	public int countRecords(String tableName)
	{
		RecordStore table = null;

		try
		{
			// Opening with create set to true makes a missing store, so counting one creates it
			// with no records. Any failure gives 0.
			table = RecordStore.openRecordStore(tableName, true);
			int numRecord = table.getNumRecords();

			if (table != null)
				try
				{
					table.closeRecordStore();
				}
				catch(Exception ex)
				{
				}

		    return numRecord;
		}
		catch(Exception ex)
		{
		}
		return 0;
	}
	
	public void deleteStore(String tableName)
	{
		try
		{
			// This throws if the store does not exist or is still open, and the error is only
			// printed.
			RecordStore.deleteRecordStore(tableName);
		}
		catch(Exception ex)
		{
			System.out.println("Delete Record Error!!!");
		}
	}
}
