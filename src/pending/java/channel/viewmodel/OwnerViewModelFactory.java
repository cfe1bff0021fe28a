/*
 * Creates the object for a requested model class by wrapping a new OwnerUseCase in an
 * ErrorResponseConverter. Each call invokes the provider again for its DataSource, while every
 * result gets the same ComplaintRepository.
 */
package channel.viewmodel;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1;

import app.complaints.ComplaintRepository;

import data.DataSource;

import usecases.OwnerUseCase;

public final class OwnerViewModelFactory implements g1 {
    public final app.braze.WrappedCall provider;
    public final ComplaintRepository repository;

    public OwnerViewModelFactory(app.braze.WrappedCall provider,
                                 ComplaintRepository repository) {
        this.provider = provider;
        this.repository = repository;
    }

    @Override
    public final d1_2 a(Class modelClass) {
        DataSource dao = (DataSource) provider.invoke();
        OwnerUseCase sub = new OwnerUseCase(dao, repository);
        return new ErrorResponseConverter(sub);
    }
}
